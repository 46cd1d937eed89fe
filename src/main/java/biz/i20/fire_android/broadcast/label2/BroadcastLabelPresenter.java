/*
 * Turns video-URL calls into label results and reloads the live screen on success, and hands act
 * info, share URL, auth state and video samples to a VideoActPresenter built for the same act id.
 * showVideoUrl pushes a request pair into createLabelRequestSubject. That stream is throttled,
 * moved to the computation scheduler and turned into an "ok" result on createLabel. The
 * createLabel subscriber then calls requestLiveReload. Both subscriptions are made in the
 * constructor and held by the DisposableTracker, which showPlayer clears.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.StatusResponse;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.repository2.ContentRemoteApi;
import biz.i20.fire_android.repository2.EmojiSource;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.time.ntp.Clock;
import biz.i20.fire_android.broadcastscreen.BroadcastView;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import player.core.VideoItem;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastLabelPresenter implements VideoActView, VideoActContract, Trackable {
    /**
     * Built in the constructor from the same act id and services; every observe, load and
     * updateNeedAuth call is forwarded here.
     */
    private final VideoActPresenter broadcastRepository;
    private final int broadcastId;
    /**
     * Result stream subscribed in the constructor; only success results trigger a live reload.
     */
    private final PublishSubject<Result<StatusResponse>> createLabel;
    /**
     * Request stream fed by showVideoUrl and hideError, consumed through a 3-second throttle.
     */
    private final PublishSubject<Pair<ActEventRequest, String>> createLabelRequestSubject;
    private final ContentRemoteApi actService;
    private final FireApi fireApi;
    private final EmojiSource firegramService;
    private final Clock timeProvider;
    private final BroadcastView broadcastScreenInteractor;
    /**
     * Owns both constructor subscriptions and everything passed to connect, addDisposable or
     * replaceTagged.
     */
    private final DisposableTracker disposables;
    private final SessionInfo userManager;

    public BroadcastLabelPresenter(int actId, EmojiSource firegramService, ContentRemoteApi actService, SessionInfo userManager, BroadcastView broadcastScreenInteractor, Clock timeProvider, FireApi fireApi) {
        Intrinsics.checkNotNullParameter(firegramService, "firegramService");
        Intrinsics.checkNotNullParameter(actService, "actService");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(broadcastScreenInteractor, "broadcastScreenInteractor");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(fireApi, "fireApi");
        this.broadcastRepository = new VideoActPresenter(actId, actService, fireApi, userManager);
        this.disposables = new DisposableTracker();
        this.broadcastId = actId;
        this.firegramService = firegramService;
        this.actService = actService;
        this.userManager = userManager;
        this.broadcastScreenInteractor = broadcastScreenInteractor;
        this.timeProvider = timeProvider;
        this.fireApi = fireApi;
        // Both subjects must exist before the subscriptions below, which read the fields at
        // subscribe time.
        PublishSubject<Result<StatusResponse>> responseSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(responseSubject, "PublishSubject.create<Response<OkResponse>>()");
        this.createLabel = responseSubject;
        PublishSubject<Pair<ActEventRequest, String>> requestSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(requestSubject, "PublishSubject.create<Pa…LabelRequest, String?>>()");
        this.createLabelRequestSubject = requestSubject;
        // Errors on this stream go to FunctionConsumer wrapping ErrorLogger, so they are logged
        // through Timber.
        Disposable labelSubscription = this.createLabel.subscribe(new Consumer<Result<StatusResponse>>() {
            @Override
            public void accept(Result<StatusResponse> response) {
                // A successfully created label reloads the live screen.
                if (response.isSuccess()) {
                    BroadcastLabelPresenter.this.broadcastScreenInteractor.requestLiveReload();
                }
            }
        }, new FunctionConsumer(ErrorLogger.INSTANCE));
        // A PublishSubject only delivers to current subscribers, so subscribing here means
        // requests sent after construction are seen.
        connect(labelSubscription);
        connect(subscribeLabelRequests());
    }

    private final Disposable subscribeLabelRequests() {
        // throttleFirst passes the first request and drops others for 3 seconds, e.g. calls at 0
        // s, 1 s and 2.5 s yield one emission, and a call at 3.2 s passes again; the computation
        // scheduler makes the reload run off the caller's thread.
        Disposable subscription = this.createLabelRequestSubject.throttleFirst(3L, TimeUnit.SECONDS).observeOn(Schedulers.computation()).subscribe(new Consumer<Pair<ActEventRequest, String>>() {
            @Override
            public void accept(Pair<ActEventRequest, String> request) {
                publishOkResponse(request.getSecond());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable err) {
                Intrinsics.checkNotNullExpressionValue(err, "err");
                createLabel.onNext(Result.companion.failure(err));
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscription, "createLabelRequestSubjec\u2026abel.onNext(error(err)) }");
        return subscription;
    }

    /**
     * Always emits a success wrapping status "ok", so every request that survives the throttle
     * leads to requestLiveReload.
     */
    private final void publishOkResponse(String url) {
        StatusResponse response = new StatusResponse();
        response.setStatus("ok");
        this.createLabel.onNext(Result.companion.success(response));
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.disposables.getSubscriptions();
    }

    @Override
    public void hideError() {
        // Sends a null-URL request down the same path, so it is throttled and can reload the
        // screen too.
        showVideoUrl(null);
    }

    @Override
    public void hidePlayer() {
        this.broadcastScreenInteractor.setLive();
    }

    @Override
    public void showPlayer() {
        // Clears the tracker holding the label subscriptions, after which showVideoUrl calls reach
        // no subscriber.
        this.disposables.disposeAll();
    }

    @Override
    public void showVideoUrl(String url) {
        // The request carries the act id, the clock, a null third argument and the URL, and is
        // paired with the same URL.
        this.createLabelRequestSubject.onNext(TuplesKt.to(ActEventRequest.Factory.createWithTimeProvider(this.broadcastId, this.timeProvider, null, url), url));
    }

    @Override
    public Single<FiregramInfo> observeVideoState() {
        // Asks the EmojiSource afresh on each call; nothing is cached here.
        return this.firegramService.getFireBarInfo(this.broadcastId);
    }

    @Override
    public Single<List<VideoItem>> loadVideoSamples(FullActInfo actInfo) {
        Intrinsics.checkNotNullParameter(actInfo, "actInfo");
        return this.broadcastRepository.loadVideoSamples(actInfo);
    }

    @Override
    public Observable<Boolean> observeNeedAuth() {
        return this.broadcastRepository.observeNeedAuth();
    }

    @Override
    public Observable<Result<ShareUrlResponse>> observeShareUrl() {
        return this.broadcastRepository.observeShareUrl();
    }

    @Override
    public Observable<Result<FullActInfo>> observeActInfo() {
        return this.broadcastRepository.observeActInfo();
    }

    @Override
    public void updateNeedAuth() {
        this.broadcastRepository.updateNeedAuth();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.disposables.getDisposables();
    }

    /**
     * Returns the argument so callers can register and keep a subscription in one expression.
     */
    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // The tracker keys this disposable by tag; callers get back the same instance they passed
        // in.
        this.disposables.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.disposables.disposeTag(subscriptionTag);
    }
}
