/*
 * Drives a video player screen. It subscribes to the act interactor's act info, share URL, auth
 * flag and video state, and turns each value into calls on the PlayerView; the view's callbacks
 * for resume, state, position, close and next feed back in. Each new act info picks how the
 * current video is resolved, by provider or URL, before it is shown, and a failure exits through
 * the router with a toast. The state it shares across methods is the latest act info, share URL,
 * player state, position and track index. Each subscription is handed to addDisposable.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.talretix.fire_android.R;
import biz.i20.fire_android.base.ViewPresenter;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.ui.VideoUrlUtils;
import biz.i20.fire_android.ui.YoutubeUriParser;
import biz.i20.fire_android.repository2.ContentRemoteApi;
import biz.i20.fire_android.model.FireSummary;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.VideoInfo;
import biz.i20.fire_android.model.VideoInfo.VideoProvider;
import biz.i20.fire_android.comment.CommentModel;
import biz.i20.fire_android.playback.player.VideoPlayback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Present player logic
 */
public final class PlayerPresenter extends ViewPresenter<PlayerView> {

    private final ContentRemoteApi api;
    private final VideoActView actInteractor;
    private final ru.terrakok.cicerone.Router router;

    /**
     * Null until the first act info arrives; incrementViewCount, showTracks, showTrackAt and
     * onVisibilityChanged check it and skip their work or fall back to an empty label while it is
     * null.
     */
    private FullActInfo actInfo;

    /**
     * The last state given to onStateChanged, and null before the first call; it is compared with
     * the new state to detect entering or leaving PLAYING.
     */
    private VideoPlayback.PlayerState playerState;
    /**
     * Redirect from the latest share response; share() does nothing while it is null or blank.
     */
    private String shareUrl;

    /**
     * Set by onTrackSwitch and 0 until then; showTracks uses it to pick the current quality label.
     */
    private int trackIndex;

    /**
     * Held in milliseconds, since onVisibilityChanged compares these values with a ten-second
     * offset converted to milliseconds.
     */
    private long position;
    private long duration;

    /**
     * True until the first onResume, so only that call resets the position.
     */
    private boolean firstLoad;
    /**
     * The pending timer that hides the controls. It is replaced on each entry into PLAYING, and
     * disposed and cleared when playback leaves PLAYING.
     */
    private io.reactivex.disposables.Disposable hideTimer;

    public PlayerPresenter(BroadcastOnlineFragment vs, int act_ID,
                           ContentRemoteApi api, VideoActView actInteractor,
                           ru.terrakok.cicerone.Router router) {
        super(vs, vs);

        this.api = api;
        this.actInteractor = actInteractor;
        this.router = router;
        this.firstLoad = true;

        addDisposable(subscribeActInfo());
        addDisposable(subscribeShareUrl());

        // The screen starts unlocked; onResume locks it and onTrackSwitch unlocks it again.
        vs.setScreenLocked(false);

        addDisposable(subscribeAuthState());
        // Each video state is moved to the main thread and passed to the fragment's
        // setFiregramInfo; errors are only logged.
        addDisposable(actInteractor.observeVideoState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    new FunctionSubscriber<>(new SetFiregramInfoFunction(vs)),
                    new FunctionSubscriber<>(InitErrorLogger.INSTANCE)
        ));
    }

    /**
     * Handle subscription on {@link ShareUrlResponse}.
     * @return <Disposable> subscription for canceling
     */
    private io.reactivex.disposables.Disposable subscribeShareUrl() {
        // Responses pass through applyResult first; errors are only logged, so shareUrl keeps its
        // previous value.
        return actInteractor.observeShareUrl()
                .compose(applyResult())
                .subscribe(
                        new FunctionSubscriber<>(response -> {
                            onShareUrlObtained((ShareUrlResponse) response);
                            return Unit.INSTANCE;
                        }),
                new FunctionSubscriber<>(ShareUrlErrorLogger.INSTANCE)
        );
    }

    /**
     * Handle subscription on authorization
     * @return <Disposable> subscription
     */
    private io.reactivex.disposables.Disposable subscribeAuthState() {
        return actInteractor.observeNeedAuth()
                .subscribe(isAuthNeeded -> {
                    // Only a true value opens authorization; false values are ignored.
                    if (isAuthNeeded) openAuthorization();
                },  new FunctionSubscriber<>(AuthErrorLogger.INSTANCE));
    }

    /**
     * Handle subscription on {@link FullActInfo}
     * @return <Disposable> subscription
     */
    private io.reactivex.disposables.Disposable subscribeActInfo() {
        // Values pass through applyResult first; errors are only logged, so actInfo keeps its
        // previous value.
        return actInteractor.observeActInfo()
                .compose(applyResult())
                .subscribe(
                        new FunctionSubscriber<>(info -> {
                            onInfoObtained((FullActInfo) info);
                            return Unit.INSTANCE;
                        }),
                        new FunctionSubscriber<>(InfoErrorLogger.INSTANCE))
                ;
    }

    private void onShareUrlObtained(ShareUrlResponse shareRedirect) {
        shareUrl = shareRedirect.getRedirect();
        getViewState()
                .updateShareState();
    }

    /**
     * Update act pass statistic and open next act
     */
    private void finishAct() {
        // The local count is bumped first, then the player is hidden, then the view moves to the
        // next act.
        incrementViewCount();
        clearSession();
        getViewState()
                .openNextAct();
    }

    private void clearSession() {
        actInteractor.hidePlayer();
    }

    /**
     * Change position to start and update view
     */
    private void resetPosition() {
        // Casting Double.MAX_VALUE to long saturates at Long.MAX_VALUE, so position becomes
        // -9223372036854775807. The view then receives it through both setPassed and seekTo with
        // reset true.
        this.position = -(long) Double.MAX_VALUE;
        updatePositionInView();
        getViewState()
                .seekTo(position, true);
    }

    /**
     * Update player view with current position
     */
    private void updatePositionInView() {
        // The posted task reads the position field when it runs on the main thread, not when it is
        // posted, so a newer position set in between is the one shown.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                .scheduleDirect(() -> getViewState()
                    .setPassed(position));
    }

    /**
     * Adds one to the local count only. Before act info arrives there is no count, and nothing is
     * added.
     */
    private void incrementViewCount() {
        if (actInfo == null)
            return;
        //noinspection ConstantConditions
        FireSummary fireBar = actInfo.getAct()
                .getData();
        fireBar.setFiresCount(fireBar.getFiresCount() + 1);
    }

    private void openAuthorization() {
        // Progress is shown before navigating to the "AUTHORIZATION" screen key.
        getViewState()
                .showProgress();
        router.navigateTo("AUTHORIZATION");
    }

    /**
     * Update local state, plays video from api if need
     * @param actInfo <FullActInfo> actInfo
     */
    private void onInfoObtained(FullActInfo actInfo) {
        // Stored before any branch, so it is kept even when the video cannot be played and the
        // router exits.
        this.actInfo = actInfo;

        VideoInfo video = actInfo.getCurrentVideo();

        if (video != null)
            getViewState()
                    .showSourceType(video.getProvider());

        // Branches are tried in order, so an earlier match wins. For example, a VIDEO_YOUTUBE
        // provider with a Vimeo URL takes the Vimeo branch, and a Wowza provider is fetched
        // whatever its URL looks like.
        if (video != null) {
            String url = video.getUrl();
            if (video.getProvider() == VideoProvider.VIDEO_WOWZA ||
                video.getProvider() == VideoProvider.STREAM_WOWZA) {
                // The playable URL comes from fetchDetails and replaces the URL on the same
                // VideoInfo before it is shown; on failure the error is logged, the router exits
                // and a toast is shown.
                addDisposable(api.fetchDetails(video.getId())
                        .subscribe(file -> {
                                    video.setUrl(file.getFile());
                                    getViewState()
                                            .showVideo(actInfo, video);
                                    },
                                (e) -> {
                                    timber.log.Timber.e(e);
                                    router.exit();
                                    showToastResource(R.string.video_cannot_be_played);
                                }));
            } else if (VideoUrlUtils.isVimeoUrl(url) ||
                video.getProvider() == VideoProvider.VIDEO_VIMEO) {
                // The loaded samples become the video's items, which showTracks and showTrackAt
                // read later.
                addDisposable(actInteractor.loadVideoSamples(actInfo)
                        .subscribe(
                                infoList -> {
                                    video.setItems(infoList);
                                    getViewState()
                                            .showVideo(actInfo, video);
                                    getViewState()
                                            .hideProgress();
                                    },
                           e -> {
                                    timber.log.Timber.e(e);
                                   showToastResource(R.string.act_cannot_be_loaded);
                                   router.exit();
                               }));
            } else if (YoutubeUriParser.isYoutubeUrl(url) ||
                video.getProvider() == VideoProvider.VIDEO_YOUTUBE) {
                // YouTube videos are shown as they are, with no extra fetch.
                getViewState()
                        .showVideo(actInfo, video);
                getViewState()
                        .hideProgress();
            } else if (url.contains("drive.google")) {
                // Any URL containing "drive.google" is relabelled GOOGLE_DISC before it is shown.
                video.setStreamProviderId(VideoProvider.GOOGLE_DISC);
                getViewState()
                        .showVideo(actInfo, video);
                getViewState()
                        .hideProgress();
            } else {
                // An unrecognised source and a missing video both exit with the same toast.
                router.exit();
                showToastResource(R.string.video_cannot_be_played);
            }
        } else {
            router.exit();
            showToastResource(R.string.video_cannot_be_played);
        }
    }

    public final void onResume() {
        getViewState()
                .hideOverlay();

        getViewState()
                .setScreenLocked(true);

        // Later resumes keep the current position.
        if (firstLoad) {
            firstLoad = false;
            resetPosition();
        }
    }

    public final void sendComment(CommentModel comment) {
        CharSequence message = comment.getMessage();
        // A null message is sent as an empty string, unlike fireClicked, which sends null.
        actInteractor.showVideoUrl(message == null ? "" : message.toString());
    }

    public final void onRetry() {
        getViewState()
                .hideProgress();
    }

    public final void onStateChanged(VideoPlayback.PlayerState playerState) {

        PlayerView view = getViewState();
        // A new PLAYING state only acts when the previous state differs, and null before the first
        // call counts as different. For example, PAUSED to PLAYING restarts the hide timer and
        // resets the position, null to PLAYING only starts the timer, and PLAYING to PLAYING does
        // nothing.
        if (playerState == VideoPlayback.PlayerState.PLAYING) {
            if(this.playerState != VideoPlayback.PlayerState.PLAYING) {
                if (hideTimer != null)
                    hideTimer.dispose();
                // After 3700 ms the tick reaches ControlsHider on the main thread; a timer error
                // goes to ShareErrorLogger, which only logs it.
                hideTimer = io.reactivex.Observable.timer(3700, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ControlsHider<>(view), new FunctionSubscriber<>(ShareErrorLogger.INSTANCE));

                if (hideTimer != null)
                    addDisposable(hideTimer);

                if (this.playerState == VideoPlayback.PlayerState.PAUSED)
                    resetPosition();
            }
        } else if (this.playerState == VideoPlayback.PlayerState.PLAYING) {
            // Leaving PLAYING cancels any pending hide and posts ControlsShower to the main
            // thread, so the controls come back.
            if (hideTimer != null)
                hideTimer.dispose();

            hideTimer = null;
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new ControlsShower(view));
        }

        // Recorded last so the checks above compare against the previous state.
        this.playerState = playerState;
    }

    public final void pauseAct() {
        actInteractor.hidePlayer();
    }

    public final void showTracks() {
        FullActInfo actInfo = this.actInfo;
        List<String> items;
        VideoInfo video;
        List<player.core.VideoItem> info;
        if (actInfo != null
                && (video = actInfo.getVideo()) != null
                && (info = video.getItems()) != null) {
            // Capacity comes from the source list's size, and each item adds its quality label in
            // list order.
            items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(info, 10));
            for (player.core.VideoItem item : info)
                items.add(item.getVideoQuality()
                        .getLabel());
        } else
            items = kotlin.collections.CollectionsKt.emptyList();

        // For example, three labels with trackIndex 1 select the second label; with no items, or
        // an index past the end, the current label is empty.
        getViewState()
                .showQualities(items, trackIndex < items.size() ? items.get(trackIndex) : "");
    }

    public final void showTrackAt(int index) {
        FullActInfo actInfo = this.actInfo;
        String label = "";
        // The index must lie within the item list, as items.get is called without a bounds check;
        // a missing video, item list, item, quality or label leaves the label empty.
        if (actInfo != null) {
            VideoInfo video = actInfo.getVideo();
            List<player.core.VideoItem> items = video == null ? null : video.getItems();
            player.core.VideoItem item = items == null ? null : items.get(index);
            player.core.Quality quality = item == null ? null : item.getVideoQuality();

            if (quality != null && quality.getLabel() != null)
                label = quality.getLabel();
        }

        getViewState()
                .showTrackName(label);
    }

    public final void share() {
        // isBlank treats a whitespace-only URL as blank; otherwise progress is shown and the URL
        // is passed with the "ACT_SHARE" screen key.
        if (!(shareUrl == null || kotlin.text.StringsKt.isBlank(shareUrl))) {
            getViewState()
                    .showProgress();
            router.navigateTo("ACT_SHARE", shareUrl);
        }
    }

    /**
     * A fire is a label with no text at the current time.
     */
    public final void fireClicked() {
        actInteractor.showVideoUrl(null);
    }

    public final void onClose() {
        // finishAct runs first, so the count and the move to the next act come before the view
        // closes.
        finishAct();
        getViewState()
                .close();
    }

    /**
     * Buffering start sets playing true, and buffering end and pause set it false.
     */
    public final void onBufferStart() {
        getViewState()
                .setPlaying(true);
    }

    public final void onBufferEnd() {
        getViewState()
                .setPlaying(false);
    }

    public final void onPause() {
        getViewState()
                .setPlaying(false);
    }

    public final void onNext() {
        finishAct();
    }

    /**
     * Each new position is stored, then posted to the view.
     */
    public final void onPositionChanged(long position) {
        this.position = position;
        updatePositionInView();
    }

    public final void onPrevious() {
        actInteractor.showPlayer();
    }

    public final void onVisibilityChanged(boolean isVisible) {
        FullActInfo actInfo = this.actInfo;
        if (actInfo != null) {
            getViewState()
                    .setFullscreen(isVisible);
            // For example, with duration 60000 the threshold is 50000: position 40000 resets,
            // while 55000 seeks to 55000.
            if (position < duration - TimeUnit.SECONDS.toMillis(10L))
                resetPosition();
            else {
                getViewState()
                        .seekTo(position, true);
            }
        }
    }

    public final void onTrackSwitch(int trackIndex) {
        // Switching track unlocks the screen; the next onResume locks it again.
        this.trackIndex = trackIndex;
        getViewState()
                .setScreenLocked(false);
    }

    public boolean onBackPressed() {
        // Always exits through the router and returns true.
        router.exit();
        return true;
    }
}
