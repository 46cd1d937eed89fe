/*
 * Sends schedule add and remove requests for entities to the server API, and tracks each pending
 * request so that a newer request for the same entity cancels the older one. Only entities whose
 * class is event reach the API, and only when the user's unique number is non-zero; otherwise the
 * Single emits false. Each request is tagged favorite_tag_<class>_<id>. Calling an async method
 * disposes any subscription under that tag, the returned Single stores its own disposable under
 * the tag when subscribed, and the tag is removed when the Single finishes or is disposed. The
 * synchronous register and unregister do nothing and return false.
 */
package biz.i20.alridor.alarm.condition;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleFavoriteController implements ScheduleRegistrar, Trackable {
    /**
     * Holder whose create method builds instances from an AppInstance, through the constructor
     * that takes the marker.
     */
    public static final Factory Factory = new Factory(null);
    /**
     * Holds the tagged and untagged subscriptions; each Trackable method below delegates to it.
     */
    private final DisposableTracker disposables = new DisposableTracker();
    /**
     * Client that issues the schedule add and remove calls.
     */
    private final ZalveroApiManager api;
    /**
     * Supplies the unique number that decides whether API calls are made.
     */
    private final UserManager settings;

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.disposables.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.disposables.disposeTag(subscriptionTag);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.disposables.getDisposables();
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.addDisposable(disposable);
        return disposable;
    }

    private ScheduleFavoriteController(ZalveroApiManager zalveroApiManager, UserManager userManager) {
        this.api = zalveroApiManager;
        this.settings = userManager;
    }

    /**
     * Returns false without a request when uniqueNumber is 0; otherwise it calls the API, passes
     * the response through throwErrorsIfExists, logs success with the event id and maps the
     * response to true.
     */
    private final Single<Boolean> addEventToSchedule(int uniqueNumber, int eventId) {
        Single<Boolean> u;
        String s;
        if (uniqueNumber == 0) {
            u = Single.just(Boolean.FALSE);
            s = "Single.just(false)";
        } else {
            u = RxUtilsKt.throwErrorsIfExists(this.api.addEventToSchedule(eventId)).doOnSuccess(new LogSuccessConsumer<>(eventId)).map(AlwaysTrueMapper.INSTANCE);
            // This text only labels the null check below; it does not affect the result.
            s = "api.addEventToMySchedule\u2026}\n          .map { true }";
        }
        Intrinsics.checkNotNullExpressionValue(u, s);
        return u;
    }

    /**
     * Mirrors addEventToSchedule for removal, with the same zero gate and no success log.
     */
    private final Single<Boolean> removeEventFromSchedule(int uniqueNumber, int eventId) {
        Single<Boolean> u;
        String s;
        if (uniqueNumber == 0) {
            u = Single.just(Boolean.FALSE);
            s = "Single.just(false)";
        } else {
            u = RxUtilsKt.throwErrorsIfExists(this.api.removeEventFromSchedule(eventId)).map(AlwaysTrueMapperAlt.INSTANCE);
            s = "api.removeEventFromMySch\u2026)\n          .map { true }";
        }
        Intrinsics.checkNotNullExpressionValue(u, s);
        return u;
    }

    /**
     * Tag for one entity's pending request, e.g. class event with id 12 gives
     * favorite_tag_event_12; the same entity always yields the same tag.
     */
    private final String createTagFor(EntityWrapper e) {
        return "favorite_tag_" + e.getEntityClass() + "_" + e.getEntityId();
    }

    /**
     * Disposes and drops the subscription under this entity's tag, returning true only if one was
     * present.
     */
    private final boolean cancelSubscription(EntityWrapper e) {
        String tag = createTagFor(e);
        io.reactivex.disposables.Disposable disposable = getSubscriptions().get(tag);
        boolean cancelled = false;
        if (disposable != null) {
            disposable.dispose();
            getSubscriptions().remove(tag);
            cancelled = true;
        }
        return cancelled;
    }

    @Override
    public boolean registerEvent(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    @Override
    public boolean unregisterEvent(EntityWrapper e) {
        // Like registerEvent, nothing is sent and false is always returned.
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    @Override
    public Single<Boolean> registerEventAsync(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String entityClass = e.getEntityClass();
        // Cancels at call time, so an earlier pending request for the same entity stops even if
        // the returned Single is never subscribed.
        cancelSubscription(e);
        Single<Boolean> addEventToSchedule;
        // Only the exact class string event is sent; any other class emits false without a
        // request.
        if (Intrinsics.areEqual(entityClass, "event")) {
            addEventToSchedule = addEventToSchedule(this.settings.getUniqueNumber(), e.getEntityId());
        } else {
            addEventToSchedule = Single.just(Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(addEventToSchedule, "Single.just(false)");
        }
        // When the request succeeds, fails or is disposed, its tag entry is removed, so a later
        // cancelSubscription finds nothing to dispose.
        Single<Boolean> h = addEventToSchedule.doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ScheduleFavoriteController.this.getSubscriptions().remove(ScheduleFavoriteController.this.createTagFor(e));
            }
        });
        Intrinsics.checkNotNullExpressionValue(h, "if (type == EntityObject\u2026ve(createTagFor(e))\n    }");
        // On subscription the disposable is stored under the same tag that cancelSubscription and
        // doFinally use, which keeps the three steps matched.
        h = h.doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable d) {
                ScheduleFavoriteController.this.replaceTagged(ScheduleFavoriteController.this.createTagFor(e), d);
            }
        });
        return h;
    }

    @Override
    public Single<Boolean> unregisterEventAsync(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String entityClass = e.getEntityClass();
        // Uses the same tag as registration, so an unregister cancels a pending register for the
        // same entity and the reverse.
        cancelSubscription(e);
        Single<Boolean> removeEventFromSchedule;
        if (Intrinsics.areEqual(entityClass, "event")) {
            removeEventFromSchedule = removeEventFromSchedule(this.settings.getUniqueNumber(), e.getEntityId());
        } else {
            removeEventFromSchedule = Single.just(Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(removeEventFromSchedule, "Single.just(false)");
        }
        // Tag bookkeeping matches registerEventAsync: removed when the Single finishes or is
        // disposed, and stored on subscription.
        Single<Boolean> h = removeEventFromSchedule.doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ScheduleFavoriteController.this.getSubscriptions().remove(ScheduleFavoriteController.this.createTagFor(e));
            }
        });
        Intrinsics.checkNotNullExpressionValue(h, "if (type == EntityObject\u2026ve(createTagFor(e))\n    }");
        h = h.doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable d) {
                ScheduleFavoriteController.this.replaceTagged(ScheduleFavoriteController.this.createTagFor(e), d);
            }
        });
        return h;
    }

    /**
     * Public constructor with an unused marker parameter, called by Factory.create.
     */
    public ScheduleFavoriteController(ZalveroApiManager zalveroApiManager, UserManager userManager, DefaultConstructorMarker DefaultConstructorMarker) {
        this(zalveroApiManager, userManager);
    }

    /** Static form of Factory.create for Kotlin callers, which cannot reach the Factory field. */
    public static ScheduleFavoriteController create(AppInstance appInstance) {
        return Factory.create(appInstance);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ScheduleFavoriteController create(AppInstance appInstance) {
            Intrinsics.checkNotNullParameter(appInstance, "appInstance");
            // getDataStore supplies the API manager and getSettings the user manager; nothing else
            // is taken from AppInstance.
            return new ScheduleFavoriteController(appInstance.getDataStore(), appInstance.getSettings(), null);
        }
    }
}
