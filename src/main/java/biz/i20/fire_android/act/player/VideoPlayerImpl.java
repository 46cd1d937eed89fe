/*
 * Backs the video player screen. On construction it requests firegram info once, either for the
 * whole video or for the window a timeline entry gives, and pushes the outcome into a
 * BehaviorSubject as a success or failure Result. The act info, auth and share-URL streams and the
 * video samples are delegated to a VideoActPresenter built for the same video id. Subscriptions
 * live in a DisposableTracker that every Trackable method forwards to, and the firegram request is
 * registered there through connect. Callers see the subjects only through hide(), so they can
 * receive the latest value but cannot push one.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.broadcast.label2.VideoActContract;
import biz.i20.fire_android.broadcast.label2.VideoActPresenter;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.repository2.ContentRemoteApi;
import biz.i20.fire_android.repository2.EmojiSource;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.model.TimelineEntry;
import player.core.VideoItem;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerImpl implements VideoPlayer, VideoActContract, Trackable {
    private final ContentRemoteApi actService;
    private final EmojiSource firegramService;
    /**
     * Has no initial value, so subscribers get nothing until the request finishes; after that it
     * replays the latest Result to each new subscriber.
     */
    private final BehaviorSubject<Result<FiregramInfo>> firegramInfoSubject;
    private final VideoActPresenter infoRepository;
    private final SessionInfo userManager;
    /**
     * Created with PLAY as its default, so a new subscriber receives a state at once.
     */
    private final BehaviorSubject<VideoState> videoStateSubject;
    private final int videoId;
    /**
     * Holds the subscriptions this class registers; the Trackable methods below all delegate to
     * it.
     */
    private final DisposableTracker subscriptions;
    private final FireApi fireApi;

    /**
     * offset may be null, which makes the request cover the whole video; the four service
     * arguments are checked non-null before anything is stored.
     */
    public VideoPlayerImpl(int videoId, TimelineEntry offset, EmojiSource firegramService, ContentRemoteApi actService, SessionInfo userManager, FireApi fireApi) {
        Intrinsics.checkNotNullParameter(firegramService, "firegramService");
        Intrinsics.checkNotNullParameter(actService, "actService");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(fireApi, "fireApi");
        this.infoRepository = new VideoActPresenter(videoId, actService, fireApi, userManager);
        this.subscriptions = new DisposableTracker();
        this.videoId = videoId;
        this.firegramService = firegramService;
        this.actService = actService;
        this.userManager = userManager;
        this.fireApi = fireApi;
        BehaviorSubject<Result<FiregramInfo>> firegramInfo = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(firegramInfo, "BehaviorSubject.create<Result<FiregramInfo>>()");
        this.firegramInfoSubject = firegramInfo;
        BehaviorSubject<VideoState> videoState = BehaviorSubject.createDefault(VideoState.PLAY);
        Intrinsics.checkNotNullExpressionValue(videoState, "BehaviorSubject.createDefault(VideoState.PLAY)");
        this.videoStateSubject = videoState;
        // Must come last: the callbacks push into firegramInfoSubject, which has to be assigned
        // already in case the Single delivers its result synchronously during subscribe.
        loadFiregram(videoId, offset);
    }

    private final void loadFiregram(int videoId, TimelineEntry range) {
        subscribeFiregram(videoId, range);
    }

    /**
     * Static bridges that let the local function-reference classes reach the private handlers
     * through their stored receiver.
     */
    public static final void dispatchFiregramInfoError(VideoPlayerImpl videoPlayerImpl, Throwable error) {
        videoPlayerImpl.onFiregramInfoError(error);
    }

    public static final void dispatchFiregramInfoSuccess(VideoPlayerImpl videoPlayerImpl, FiregramInfo response) {
        videoPlayerImpl.onFiregramInfoSuccess(response);
    }

    private final void subscribeFiregram(int videoId, TimelineEntry range) {
        Disposable subscription;
        Single source;
        // Without a range the whole-video bar info is fetched; with one, a page from its start
        // second to start plus length is fetched, e.g. start 30 and length 15 request 30 to 45.
        if (range == null) {
            source = this.firegramService.getFireBarInfo(videoId);
        } else {
            // The start is narrowed to int first, and the end is summed as a long before its own
            // narrowing.
            int start = (int) range.getPositionSeconds();
            source = this.firegramService.fetchEmojiPage(videoId, start, (int) (((long) start) + range.getLength()));
        }
        // Bound function reference to onFiregramInfoSuccess: invoke casts the item to
        // FiregramInfo, rejects null, and returns Unit so that FunctionConsumer's non-null check
        // passes.
        final class OnFiregramInfoSuccess extends FunctionReferenceImpl implements Function1 {
            OnFiregramInfoSuccess(VideoPlayerImpl videoPlayerImpl) {
                super(1, videoPlayerImpl, VideoPlayerImpl.class, "onFiregramInfoSuccess", "onFiregramInfoSuccess(Lbiz/i20/fire_android/network/response/FiregramInfo;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                onSuccess((FiregramInfo) obj);
                return Unit.INSTANCE;
            }

            public final void onSuccess(FiregramInfo firegramInfo) {
                Intrinsics.checkNotNullParameter(firegramInfo, "firegramInfo");
                VideoPlayerImpl.dispatchFiregramInfoSuccess((VideoPlayerImpl) this.receiver, firegramInfo);
            }
        }

        Consumer firegramReceivedConsumer = new FunctionConsumer(new OnFiregramInfoSuccess(this));
        // Same pattern for errors, so every Throwable from the Single ends up as a failure Result
        // rather than an exception.
        final class OnFiregramInfoError extends FunctionReferenceImpl implements Function1 {
            OnFiregramInfoError(VideoPlayerImpl videoPlayerImpl) {
                super(1, videoPlayerImpl, VideoPlayerImpl.class, "onFiregramInfoError", "onFiregramInfoError(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                onError((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                VideoPlayerImpl.dispatchFiregramInfoError((VideoPlayerImpl) this.receiver, error);
            }
        }

        // A Single ends with either one success or one error, so exactly one of the two consumers
        // runs and the subject receives one Result per request.
        subscription = source.subscribe(firegramReceivedConsumer, new FunctionConsumer(new OnFiregramInfoError(this)));
        Intrinsics.checkNotNullExpressionValue(subscription, "firegramSource.subscribe…s, ::onFiregramInfoError)");
        // Stores the subscription in the tracker instead of dropping it, so it is included with
        // the other tracked disposables.
        connect(subscription);
    }

    private final void onFiregramInfoError(Throwable throwable) {
        // The error becomes a value in the stream instead of terminating the subject, so
        // subscribers stay attached after a failure.
        this.firegramInfoSubject.onNext(Result.companion.failure(throwable));
    }

    private final void onFiregramInfoSuccess(FiregramInfo firegramInfo) {
        this.firegramInfoSubject.onNext(Result.companion.success(firegramInfo));
    }

    /**
     * From here the Trackable methods forward to the tracker; those that take a Disposable return
     * their argument unchanged so calls can be chained or assigned inline.
     */
    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    @Override
    public Observable<VideoState> getVideoState() {
        // hide() exposes the subject as a plain Observable, so callers cannot cast it back and
        // emit states.
        Observable<VideoState> observable = this.videoStateSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "videoStateSubject.hide()");
        return observable;
    }

    @Override
    public void updateNeedAuth() {
        this.infoRepository.updateNeedAuth();
    }

    @Override
    public Observable<Result<FullActInfo>> observeActInfo() {
        return this.infoRepository.observeActInfo();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    @Override
    public Observable<Boolean> observeNeedAuth() {
        return this.infoRepository.observeNeedAuth();
    }

    @Override
    public Observable<Result<FiregramInfo>> getFiregramInfo() {
        Observable<Result<FiregramInfo>> observable = this.firegramInfoSubject.hide();
        Intrinsics.checkNotNullExpressionValue(observable, "firegramInfo.hide()");
        return observable;
    }

    @Override
    public Single<List<VideoItem>> loadVideoSamples(FullActInfo actInfo) {
        Intrinsics.checkNotNullParameter(actInfo, "actInfo");
        return this.infoRepository.loadVideoSamples(actInfo);
    }

    @Override
    public Observable<Result<ShareUrlResponse>> observeShareUrl() {
        return this.infoRepository.observeShareUrl();
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.subscriptions.disposeTag(subscriptionTag);
    }
}
