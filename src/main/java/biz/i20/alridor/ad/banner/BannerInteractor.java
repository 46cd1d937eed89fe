/*
 * Loads the banner list, filters it for the current user and publishes the result through a
 * BehaviorSubject that view holders observe. loadBanners fetches the banners, and on success
 * invalidateBanners fetches the user's info. filterBanners then sorts the banners by weight, keeps
 * those the user's programs allow, falls back to one default banner when none remain, and emits
 * the response. A failed banner fetch only logs the cause of an ApiException, while a failed
 * user-info fetch is shown through BannerErrorLogger. Filtering also stores the user's paid and
 * accessible programs in ProtobrainSettings.
 */
package biz.i20.alridor.ad.banner;

import app.tracking.TrackingKt;
import app.user.model.UserResponse;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.session.ProtobrainSettings;
import biz.i20.alridor.broadcast.model.BannersResponse;
import biz.i20.alridor.util.ErrorLogger;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BannerInteractor {
    /**
     * Starts with a Result wrapping a freshly built BannersResponse, so a subscriber gets a value
     * before any load finishes.
     */
    private final io.reactivex.subjects.BehaviorSubject<Result<BannersResponse>>
        bannersSubject;
    /**
     * Working list reused by filterBanners: it is cleared and refilled on every call, then handed
     * to the response through setBanners.
     */
    private final List<BannersResponse.Banner> banners;
    private final Component component;

    public BannerInteractor(Component component) {
        Intrinsics.checkNotNullParameter(component,"component");
        this.component = component;
        this.bannersSubject = io.reactivex.subjects.BehaviorSubject.createDefault(
            new Result<>(
                new BannersResponse()));
        Intrinsics.checkNotNullExpressionValue(this.bannersSubject,
                "BehaviorSubject.createDe\u2026el(BannersResponse()))");
        this.banners = new ArrayList<>();
    }

    /** The banners to show: the empty response first, then each filtered load. */
    public final io.reactivex.Observable<Result<BannersResponse>> getBanners() {
        return this.bannersSubject;
    }

    /**
     * These static methods route calls from the callback classes in loadBanners and
     * invalidateBanners to the private instance methods.
     */
    public static final void pushBanners(
        BannerInteractor bannerInteractor,
        BannersResponse bannersResponse) {
        bannerInteractor.invalidateBanners(bannersResponse);
    }

    public static final void reportError(
        BannerInteractor bannerInteractor,
        Throwable throwable) {
        bannerInteractor.onBannersObtainError(throwable);
    }

    public static final void handleResponse(
        BannerInteractor bannerInteractor,
        BannersResponse bannersResponse,
        UserResponse userResponse) {
        bannerInteractor.filterBanners(bannersResponse, userResponse);
    }

    private final void invalidateBanners(BannersResponse response) {
        // The user-info request starts only after a banner response arrives. Its success is
        // observed on the Android main thread, so filterBanners and the subject's onNext run
        // there.
        Single<retrofit2.Response<UserResponse>> userInfoSingle = ((ZalveroApiManager)ZalveroApiManager.Companion.getCurrent())
            .getUserInfo()
            .observeOn(((io.reactivex.android.schedulers.AndroidSchedulers)null).mainThread());
        Intrinsics.checkNotNullExpressionValue(userInfoSingle,
                "ZalveroApiManager.current\u2026dSchedulers.mainThread())");
        io.reactivex.disposables.Disposable disposable = NetworkExtensionsKt
                .mapErrorsToNetworkException(userInfoSingle)
                .subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<UserResponse>() {
                        @Override
                        public final void accept(UserResponse t) {
                            BannerInteractor interactor = BannerInteractor.this;
                            BannersResponse bannersResponse = response;
                            Intrinsics.checkNotNullExpressionValue(t, "response");
                            BannerInteractor.handleResponse(interactor, bannersResponse, t);
                        }
                    },
                    (io.reactivex.functions.Consumer) BannerErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable,
                "ZalveroApiManager.current\u2026lertManager.error(err) })");
        TrackingKt.track(disposable, this.component);
    }

    private final void onBannersObtainError(Throwable throwable) {
        // Only an ApiException with a non-null cause gets logged; any other throwable, and an
        // ApiException without a cause, produces no output.
        if (throwable instanceof ApiException) {
            Throwable cause =
                ((ApiException)throwable).getThrowable();
            if (cause != null) {
                ErrorLogger.logError(cause);
            }
        }
    }

    private final void filterBanners(BannersResponse bannerListResponse,
                                     UserResponse userResponse) {
        ProtobrainSettings buySubscription =
            ProtobrainSettings.Companion.getInstance();
        UserResponse.UserInfo userInfo =
            userResponse.getUserInfo();
        // The paid and accessible programs are written to the shared settings before filtering.
        // The paid check below reads them back from there, while the access check reads
        // userResponse directly.
        buySubscription.setPayedPrograms(userInfo.getProgramPaid());
        buySubscription.setAccessPrograms(userInfo.getProgramAccess());
        this.banners.clear();
        // sortedWith returns a new list in ascending weight, so weights 3, 1, 2 are visited as 1,
        // 2, 3, and the kept banners stay in that order.
        for (BannersResponse.Banner banner :
            CollectionsKt.sortedWith(
                bannerListResponse.getBanners(),
                new BannerOrderComparator<>())) {
            // contains tells whether the user may access the banner's program, and contains2
            // whether the user has paid for it.
            boolean contains =
                userResponse.getUserInfo().getProgramAccess().contains(banner.getProgram());
            boolean contains2 =
                buySubscription.getPayedPrograms().contains(banner.getProgram());
            String str = banner.getProgramAccessType();
            // The access type decides whether the banner is shown to this user.
            switch (str.hashCode()) {
                // For "access", the banner is shown when the user has access to its program; a
                // different string with the same hash hides it.
                case -1423461020:
                    if (!str.equals("access")) {
                        contains = false;
                    }
                    break;
                // "access_only" needs access without payment: a user with access to program 5 who
                // has also paid for it does not see a program 5 banner.
                case -1032527449:
                    contains = str.equals("access_only") && contains && !contains2;
                    break;
                case 0:
                    contains = str.equals("");
                    break;
                // "paid" needs payment alone, whatever the access list says.
                case 3433164:
                    contains = str.equals("paid") && contains2;
                    break;
                default:
                    contains = false;
                    break;
            }
            if (contains) {
                this.banners.add(banner);
            }
        }
        // When nothing passes the filter, one default banner built from the app context is used
        // instead, so a filtered emission never carries an empty list.
        if (this.banners.isEmpty()) {
            this.banners.add(BannersResponse.Banner.Companion.createDefault(ZalveroViewsKt.getAppContext()));
        }
        bannerListResponse.setBanners(this.banners);
        this.bannersSubject.onNext(
            new Result<>(
                bannerListResponse));
    }

    public final void loadBanners() {
        Single<BannersResponse> bannersSingle = NetworkExtensionsKt.mapErrorsToNetworkException(
            ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).getBanners());

        // Callable wrapper whose receiver is this interactor. invoke passes the response on to
        // pushBanners and returns Unit, which FunctionConsumer requires to be non-null.
        final class InvalidateBanners extends app.util.TypedFunctionReference<Unit>
                implements kotlin.jvm.functions.Function1<BannersResponse, Unit> {
            InvalidateBanners(BannerInteractor bannerInteractor) {
                super(1, bannerInteractor,BannerInteractor.class,
                        "invalidateBanners",
                        "invalidateBanners(Lbiz/i20/alridor/ng/model/server/response/BannerListResponse;)V",
                        0);
            }

            @Override
            public Unit invoke(BannersResponse bannersResponse) {
                invalidate(bannersResponse);
                return Unit.INSTANCE;
            }

            public final void invalidate(BannersResponse bannersResponse) {
                Intrinsics.checkNotNullParameter(bannersResponse,"bannersResponse");
                BannerInteractor.pushBanners((BannerInteractor) this.receiver,
                        bannersResponse);
            }
        };

        // Works the same way for failures: invoke forwards the throwable to reportError.
        final class BannersError
                extends app.util.TypedFunctionReference<Unit>
                implements kotlin.jvm.functions.Function1<Throwable, Unit> {
            BannersError(BannerInteractor bannerInteractor) {
                super(1, bannerInteractor,BannerInteractor.class,
                        "onBannersObtainError",
                        "onBannersObtainError(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Unit invoke(Throwable th) {
                handleError(th);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable th) {
                Intrinsics.checkNotNullParameter(th,"th");
                BannerInteractor.reportError((BannerInteractor) this.receiver,
                        th);
            }
        };
        // FunctionConsumer adapts each callback to an Rx Consumer, and the resulting subscription
        // is registered with the component via track.
        io.reactivex.disposables.Disposable disposable = bannersSingle
                .subscribe((io.reactivex.functions.Consumer) new FunctionConsumer(new InvalidateBanners(this)),
                        (io.reactivex.functions.Consumer) new FunctionConsumer(new BannersError(this)));
        Intrinsics.checkNotNullExpressionValue(disposable, "ZalveroApiManager.current\u2026, ::onBannersObtainError)");
        TrackingKt.track(disposable, this.component);
    }
}
