/*
 * Drives the act video player screen by subscribing to the player interactor's streams for act
 * info, share link, firegram data, play/pause and auth state, and turning their results into calls
 * on the PlayerScreenView and the PlayerListener router. applyActInfo picks a loading path by
 * video provider. bindFiregramInfo waits for emojis and then builds the fire bar, scene segments
 * and user and friend labels. The PlaybackClock, durationMs and the labels list are state shared
 * by the seek, progress and label methods. startSubscriptions starts the streams, and
 * applyPlayerData must set a positive duration before the seek fractions are meaningful. Every
 * subscription is handed to the view through connect.
 */
package biz.i20.fire_android.act.player;

import player.core.VideoItem;
import app.tracking.Trackable;
import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.comment.CommentModel;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.i20.fire_android.video.listener.PlayerListener;
import biz.i20.fire_android.playback.player.VideoPlayback;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.base.ViewPresenter;
import biz.i20.fire_android.ui.VideoUrlUtils;
import biz.i20.fire_android.ui.YoutubeUriParser;
import biz.i20.fire_android.time.TimeFormatter;
import biz.i20.fire_android.repository2.ContentRemoteApi;
import biz.i20.fire_android.repository2.ContentRemoteRepository;
import biz.i20.fire_android.data.remote.EmojiServiceWrapper;
import biz.i20.fire_android.repository2.EmojiSourceImpl;
import biz.i20.fire_android.repository2.PagedContentApi;
import biz.i20.fire_android.repository2.PagedContentRepository;
import biz.i20.fire_android.user.session.UserPrefs;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.model.FileResponse;
import biz.i20.fire_android.model.FireSummary;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.SceneStats;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.model.VideoInfo;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;
import biz.i20.fire_android.widget.firegram.model.FiregramScene;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ActPlayerPresenter implements Trackable {

    /**
     * Target of every UI call, and also the store that connect, addDisposable, replaceTagged and
     * disposeTag delegate to.
     */
    private final PlayerScreenView viewState;


    /**
     * May be null. In that case startSubscriptions subscribes to nothing, and the constructor
     * passes -1 and a null part to the player and the clock.
     */
    private final ActivityPart launchData;
    /**
     * Used only for the details request of Wowza videos in applyActInfo.
     */
    private final ContentRemoteApi api;

    private final PlayerListener router;

    /**
     * Set by applyActInfo. nextSceneIndex and advanceCounter dereference it without a null check,
     * so addCommentLabel needs it loaded first.
     */
    private FullActInfo actInfo;
    /**
     * Redirect from the share response. openShareUrl ignores it while it is null or blank.
     */
    private String shareUrl;

    private final VideoPlayer actInteractor;
    private final PagedContentApi emojiRepository;
    private FiregramInfo firegramInfo;
    /**
     * Labels on the firegram. applyFiregramInfo replaces the whole list, while addLabel and
     * addCommentLabel append to it.
     */
    private List<FiregramLabel> labels = new ArrayList<>();
    /**
     * Source of the current and total playback milliseconds used for progress, seeks and label
     * placement.
     */
    private final PlaybackClock positionTracker;
    /**
     * Pending overlay-hide timer, if any. Both overlay methods dispose it before starting a new
     * one, so only the latest timer fires.
     */
    private Disposable overlayTimer;
    /**
     * Last state passed to onPlayerStateChanged, or null until the first call.
     */
    private VideoPlayback.PlayerState playerState;
    /**
     * Whether playback was running when a PAUSE arrived. A later PLAY calls onPlayerEnded only
     * when this is true.
     */
    private boolean wasPlaying;
    /**
     * Stays empty until setQualities gets a non-empty list, and selectedQuality stays null until
     * then.
     */
    private List<String> qualities = CollectionsKt.emptyList();
    /**
     * Zero until applyPlayerData runs. Every position-to-fraction step divides by it, and a float
     * division by zero gives NaN or infinity.
     */
    private long durationMs;
    private String selectedQuality;

    /**
     * Builds its own collaborators. The api and the player each get a separate
     * ContentRemoteRepository.
     */
    public ActPlayerPresenter(ActivityPart launchData,
                               PlayerListener router,
                               PlayerScreenView viewState) {
        this.launchData = launchData;
        this.router = router;
        this.viewState = viewState;
        this.api = new ContentRemoteRepository();
        VideoPlayerImpl videoPlayer = new VideoPlayerImpl(launchData != null ? launchData.getActivityId() : -1,
                launchData != null ? launchData.getPart() : null,
                new EmojiSourceImpl(),
                new ContentRemoteRepository(),
                new UserPrefs(),
                new FireApiClient());
        this.actInteractor = videoPlayer;
        this.emojiRepository = new PagedContentRepository();
        this.positionTracker = new PlaybackClock(launchData != null ? launchData.getPart() : null);
    }

    /**
     * Runs after a comment label is added. It bumps the act's fires count, the part's fire count
     * when a part exists, and the authors count, then shows two counts. Example: act fires 5 and
     * part fire count 2 become 6 and 3 in storage, and 3 is shown.
     */
    private final void syncCounters() {
        int i10 = nextSceneIndex();
        Integer incrementedFires = bumpViewCount();
        int n10 = advanceCounter();
        // A timeline count, when present, wins over the act's fires count as the first value
        // shown.
        if (incrementedFires != null) {
            i10 = incrementedFires;
        }
        // The act data receives the authors count that advanceCounter returned, which may come
        // from the part's meta rather than from the act.
        FullActInfo info = actInfo;
        if (info != null) {
            StreamItem streamItem = info.getAct();
            if (streamItem != null) {
                FireSummary data = streamItem.getData();
                if (data != null) {
                    data.setFiresAuthorsCount(n10);
                }
            }
        }
        viewState.onCommentsScrolled(i10, n10);
    }

    /**
     * Returns null when there is no launch data or part, so syncCounters keeps the act's count.
     * Otherwise it increments the part meta's fire count and returns the new value.
     */
    private final Integer bumpViewCount() {
        SceneStats ms;
        TimelineEntry te = launchData != null ? launchData.getPart() : null;
        if (te != null) {
            ms = te.getOrCreateMeta();
        } else {
            ms = null;
        }
        Integer incrementedFires = null;
        if (ms != null) {
            int firesCount = ms.getFireCount() + 1;
            ms.setFireCount(firesCount);
            incrementedFires = firesCount;
        }
        return incrementedFires;
    }

    /**
     * Connects the disposable returned by fetchFiregramData here, whereas startSubscriptions
     * connects the other subscriptions itself.
     */
    private final void subscribeFiregramData() {
        this .connect(this .fetchFiregramData());
    }

    /**
     * Seeks first and then starts playback. onLabelSelected calls seekByFraction alone and does
     * not start playback.
     */
    private final void seekToFraction(float fraction) {
        seekByFraction(fraction);
        viewState.startPlayback();
    }

    // When the user has no labels yet, a placeholder entry is added and the authors count grows by one.
    private final boolean initSceneListIfEmpty() {
        List<ActComment> scenes;
        FiregramInfo info = this .firegramInfo;
        if (info != null) {
            scenes = info.getUserLabels();
        } else {
            scenes = null;
        }
        List<ActComment> list = scenes != null ? scenes : CollectionsKt.emptyList();
        if (list.isEmpty()) {
            if (info != null) {
                // plus builds a new list, so the stored list is replaced rather than changed in
                // place.
                info.setUserLabels(CollectionsKt.plus(list, new ActComment()));
            }
            // Also returns true when firegramInfo is null, so the caller still adds one author
            // even though no list was changed.
            return true;
        }
        return false;
    }


    /**
     * Closes the screen through the router and reports the click as handled.
     */
    public final boolean onAuthClicked() {
        router.onStop();
        return true;
    }

    /**
     * Stops the player before notifying the router. Called when the auth stream reports that auth
     * is needed.
     */
    private final void closeScreen() {
        viewState.stopPlayer();
        router.onStop();
    }

    /**
     * Labels created here are marked as the user's own, so hasLabelAt will find them.
     */
    private final FiregramLabel addLabel(long time) {
        FiregramLabel label = new FiregramLabel(time, true);
        labels.add(label);
        viewState.onLabelAdded(label);
        return label;
    }

    private final void addLabelAtPosition() {
        addLabel(positionTracker.getCurrentMillis());
    }

    /**
     * Rebuilds labels with the user's labels first and friends' labels after, then sends the
     * duration, fire bar, segments and labels to the view. Segments are built against durationMs,
     * so their result depends on applyPlayerData having run.
     */
    private final void applyFiregramInfo(List<EmojiData> scenes, FiregramInfo info) {
        List<Float> fireBar = info.getFireBar();
        List<FiregramScene> segments = TimeFormatter.buildSegments(info.getScenes(), durationMs);
        Iterable<ActComment> iterable = info.getUserLabels();
        Collection<FiregramLabel> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<ActComment> userIterator = iterable.iterator();
        while (userIterator.hasNext()) {
            ActComment comment = userIterator.next();
            list.add(this.toLabel(comment, scenes, true));
        }
        iterable = info.getFriendsLabels();
        Collection<FiregramLabel> userLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<ActComment> friendsIterator = iterable.iterator();
        while (friendsIterator.hasNext()) {
            ActComment comment = friendsIterator.next();
            userLabels.add(this.toLabel(comment, scenes, false));
        }
        labels = CollectionsKt.toMutableList(CollectionsKt.plus(list, (Iterable<FiregramLabel>) userLabels));
        viewState.onDurationChanged(durationMs);
        viewState.showFiregram(fireBar, segments, labels);
    }

    /**
     * Converts an absolute position in seconds into milliseconds relative to the launched part.
     * Example: position 95 with a part starting at 90 gives 5 s, so 5000 ms. Without a part the
     * position is used unchanged. The emoji is null when no tag matches.
     */
    private final FiregramLabel toLabel(ActComment scene, List<EmojiData> availableScenes, boolean isUserLabel) {
        long position = scene.getPosition();
        ActivityPart actPart = launchData;
        long offset = position - (actPart != null && actPart.getPart() != null ? actPart.getPart().getPositionSeconds() : 0L);
        long millis = TimeUnit.SECONDS.toMillis(offset);
        EmojiData emoji = findSceneByKey(availableScenes, scene.getEmoji());
        return new FiregramLabel(millis, isUserLabel, emoji);
    }

    /**
     * Stores the info, reports the provider, then picks one loading path. Wowza needs a details
     * request for the file URL, Vimeo needs sample items, YouTube loads directly, and Google Drive
     * links are retagged as GOOGLE_DISC. Each path returns early. Anything else closes the screen
     * with a toast, and without launch data only the provider is reported.
     */
    private final void applyActInfo(FullActInfo actInfo) {
        this .actInfo = actInfo;
        VideoInfo currentVideo = actInfo.getCurrentVideo();
        if (currentVideo != null) {
            viewState.onVideoTypeChanged(currentVideo.getProvider());
        }
        ActivityPart actPart = this .launchData;
        if (actPart != null) {
            TimelineEntry entry = actPart .getPart();
            if (currentVideo != null) {
                String url = currentVideo.getUrl();
                VideoInfo.VideoProvider provider = currentVideo.getProvider();
                // The provider alone decides the Wowza case. The later checks also accept a
                // matching URL.
                if (provider == VideoInfo.VideoProvider.VIDEO_WOWZA ||
                        provider == VideoInfo.VideoProvider.STREAM_WOWZA) {
                    Disposable d = this .api .fetchDetails(currentVideo.getId())
                            .subscribe(new Consumer<FileResponse>() {
                        @Override
                        public final void accept(FileResponse fileResponse) {
                            // The fetched file replaces the URL before the view loads the video.
                            currentVideo.setUrl(fileResponse.getFile());
                            viewState.loadVideo(actInfo, entry, currentVideo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e) {
                            // A failed details request logs the error, closes the screen and shows
                            // the cannot-be-played message.
                            Timber.e(e);
                            router.onStop();
                            showMessage(StringRes.video_cannot_be_played);
                        }
                    });
                    this .connect(d);
                    return;
                }

                //   Vimeo
                if (VideoUrlUtils.isVimeoUrl(url) || provider == VideoInfo.VideoProvider.VIDEO_VIMEO) {
                    Disposable d = this .actInteractor .loadVideoSamples(actInfo)
                            .subscribe(new Consumer<List<VideoItem>>() {
                        @Override
                        public final void accept(List<VideoItem> it) {
                            // The interactor's items are attached to the video before the view
                            // loads it.
                            currentVideo.setItems(it);
                            viewState.loadVideo(actInfo, entry, currentVideo);
                            viewState.onPlayerEnded();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e) {
                            Timber.e(e);
                            showMessage(StringRes.act_cannot_be_loaded);
                            router.onStop();
                        }
                    });
                    this .connect(d);
                    return;
                }

                //   Youtube
                if (YoutubeUriParser.isYoutubeUrl(url) || provider == VideoInfo.VideoProvider.VIDEO_YOUTUBE) {
                    viewState.loadVideo(actInfo, entry, currentVideo);
                    viewState.onPlayerEnded();
                    return;
                }

                //    Google Drive

                if (StringsKt.contains(url, "drive.google", false)) {
                    currentVideo.setStreamProviderId(VideoInfo.VideoProvider.GOOGLE_DISC);
                    viewState.loadVideo(actInfo, entry, currentVideo);
                    viewState.onPlayerEnded();
                    return;
                }
            }

            // Reached when the video is null or matches no provider.
            router.onStop();
            showMessage(StringRes.video_cannot_be_played);
        }
    }

    /**
     * Enables the share button once a redirect arrives. openShareUrl later checks that the
     * redirect is not blank.
     */
    private final void applyShareUrl(ShareUrlResponse response) {
        shareUrl = response.getRedirect();
        viewState.updateShareButton();
    }

    /**
     * Each act info value passes through the view's default transformer and then goes to
     * applyActInfo. Any error shows a load error, logs it and closes the screen.
     * startSubscriptions connects the returned disposable.
     */
    private final Disposable subscribeActInfo() {
        Observable o = actInteractor.observeActInfo()
                .compose(ViewPresenter.companion.applyDefault(viewState));
        // Function reference wrapper whose super arguments only describe the reference. invoke
        // casts the value and forwards it to applyActInfo on the presenter held as receiver.
        final class ActInfoHandler extends FunctionReferenceImpl implements Function1 {
            ActInfoHandler(ActPlayerPresenter receiver) {
                super(1, receiver, ActPlayerPresenter.class, "onInfoObtained",
                        "onInfoObtained(Lbiz/i20/fire_android/network/response/FullActInfo;)V", 0);
            }

            @Override
            public Object invoke(Object arg) {
                handleActInfo((FullActInfo) arg);
                return Unit.INSTANCE;
            }


            public final void handleActInfo(FullActInfo actInfo) {
                ((ActPlayerPresenter) receiver).applyActInfo(actInfo);
            }
        }

        Disposable d = o.subscribe(new ErrorConsumer(new ActInfoHandler(this)), new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                viewState
                        .showLoadError();
                Timber.e(e);
                router
                        .onStop();
            }
        });
        return d;
    }

    private final Disposable subscribeShareUrl() {
        // ShareUrlMapper unwraps each Result, so a Result without a value fails the stream. Errors
        // are only logged.
        Observable o = actInteractor.observeShareUrl().map(ShareUrlMapper.INSTANCE);
        final class ShareUrlHandler extends FunctionReferenceImpl implements Function1 {
            ShareUrlHandler(ActPlayerPresenter receiver) {
                super(1, receiver, ActPlayerPresenter.class, "onShareUrlObtained",
                        "onShareUrlObtained(Lbiz/i20/fire_android/base/network/ShareUrlResponse;)V", 0);
            }

            @Override
            public Object invoke(Object arg) {
                handleShareUrl((ShareUrlResponse) arg);
                return Unit.INSTANCE;
            }


            public final void handleShareUrl(ShareUrlResponse shareUrl) {
                ActPlayerPresenter.this.applyShareUrl(shareUrl);
            }
        }

        ErrorConsumer handler = new ErrorConsumer(new ShareUrlHandler(this));
        ShareUrlErrorLogger errorLogger = ShareUrlErrorLogger.INSTANCE;
        Disposable d = o.subscribe(handler,
                (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
        return d;
    }

    /**
     * Closes the screen whenever the auth stream emits true. False is ignored, and errors are
     * logged.
     */
    private final Disposable subscribeAuthState() {
        Observable o = actInteractor.observeNeedAuth();
        Consumer<Boolean> authConsumer = new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean needAuth) {
                if (needAuth) {
                    ActPlayerPresenter.this.closeScreen();
                }

            }
        };
        AuthErrorLogger errorLogger = AuthErrorLogger.INSTANCE;
        Disposable d = o.subscribe(authConsumer,
                (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
        return d;
    }

    /**
     * Stores and publishes the info at once. Labels and the fire bar reach the view only after a
     * non-empty emoji list arrives. An empty list is filtered out, and then nothing more happens.
     */
    private final void bindFiregramInfo(final FiregramInfo info) {
        firegramInfo = info;
        viewState.publishFiregramInfo(info);

        Maybe o = new EmojiServiceWrapper(emojiRepository).getEmojis(100, 0)
                .filter(NonEmptyListFilter.INSTANCE);
        Consumer<List<EmojiData>> emojiConsumer = new Consumer<List<EmojiData>>() {
            @Override
            public final void accept(List<EmojiData> it) {
                ActPlayerPresenter.this.applyFiregramInfo(it, info);
            }
        };

        EmojiErrorLogger errorLogger = EmojiErrorLogger.INSTANCE;
        Disposable d = o.subscribe(emojiConsumer,
                (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
        this .connect(d);
    }

    /**
     * Firegram info passes through the view's default transformer and then goes to
     * bindFiregramInfo. PlaybackErrorLogger logs any errors.
     */
    private final Disposable fetchFiregramData() {
        Observable o = actInteractor.getFiregramInfo()
                .compose(ViewPresenter.companion.applyDefault(viewState));
        final class FiregramHandler extends FunctionReferenceImpl implements Function1 {
            FiregramHandler(ActPlayerPresenter receiver) {
                super(1, receiver, ActPlayerPresenter.class, "setFiregramData",
                        "setFiregramData(Lbiz/i20/fire_android/network/response/FiregramInfo;)V", 0);
            }

            @Override
            public Object invoke(Object arg) {
                handleFiregram((FiregramInfo) arg);
                return Unit.INSTANCE;
            }


            public final void handleFiregram(FiregramInfo firegramInfo) {
                ((ActPlayerPresenter) receiver).bindFiregramInfo(firegramInfo);
            }
        }

        ErrorConsumer handler = new ErrorConsumer(new FiregramHandler(this));
        PlaybackErrorLogger errorLogger = PlaybackErrorLogger.INSTANCE;
        Disposable d = o.subscribe(handler,
                (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
        return d;
    }



    /**
     * PAUSE records whether the player was PLAYING and then stops it. PLAY resumes through
     * onPlayerEnded only if the player had been playing, so a pause that found it stopped leaves
     * it stopped.
     */
    private final void subscribePlayPause() {
        Observable o = actInteractor.getVideoState();
        Consumer<VideoPlayer.VideoState> stateConsumer = new Consumer<VideoPlayer.VideoState>() {
            @Override
            public final void accept(VideoPlayer.VideoState it) {
                if (it == VideoPlayer.VideoState.PAUSE) {
                    wasPlaying = playerState == VideoPlayback.PlayerState.PLAYING;
                    viewState.stopPlayer();
                } else if (it == VideoPlayer.VideoState.PLAY) {
                    if (wasPlaying) {
                        viewState.onPlayerEnded();
                    }
                }

            }
        };
        PlayPauseErrorLogger errorLogger = PlayPauseErrorLogger.INSTANCE;
        Disposable d = o.subscribe(stateConsumer,
                (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
        this .connect(d);
    }

    /**
     * Example: 30000 ms into a 120000 ms video shows 30000 as passed and 0.25 as seek progress.
     */
    private final void updateProgressUi() {
        long current = positionTracker.getCurrentMillis();
        viewState.setPassed(current);
        viewState.setSeekProgress((float) current / durationMs);
    }

    /**
     * Example: fraction 0.25 of 120000 ms gives 30000 ms. The clock is set first, so the progress
     * UI and the player seek use the same position.
     */
    private final void seekByFraction(float fraction) {
        long position = (long) (durationMs * fraction);
        positionTracker.setCurrentMillis(position);
        updateProgressUi();
        viewState.seekPlayer(position, true);
    }

    private final void showMessage(int messageId) {
        viewState.showToastResource(messageId);
    }

    /**
     * Returns the first emoji whose tag equals key. Returns null for an empty list, a null or
     * blank key, or no match.
     */
    private final EmojiData findSceneByKey(List<EmojiData> items, String key) {
        boolean blankKey;
        EmojiData found = null;
        if (!items.isEmpty()) {
            if (key != null && !StringsKt.isBlank(key)) {
                blankKey = false;
            } else {
                blankKey = true;
            }

            if (!blankKey) {
                Iterator<EmojiData> iterator = items.iterator();
                EmojiData item;

                do {
                    if (!iterator.hasNext()) {
                        item = null;
                        break;
                    }

                    item = iterator.next();
                } while (!Objects.equals(item.getEmojiTag(), key));

                found = item;
            }
        }

        return found;
    }

    /**
     * Compares whole seconds, so 12000 ms and 12999 ms both match 12 s.
     */
    private final List<FiregramLabel> labelsAtSeconds(long millis) {
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis);
        List<FiregramLabel> result = new ArrayList<>();
        Iterator<FiregramLabel> iterator = labels.iterator();

        while (iterator.hasNext()) {
            FiregramLabel label = iterator.next();
            if (TimeUnit.MILLISECONDS.toSeconds(label.getTime()) == sec) {
                result.add(label);
            }
        }

        return result;
    }

    /**
     * True only when a label in that same second belongs to the user. Friends' labels in that
     * second do not count.
     */
    private final boolean hasLabelAt(long millis) {
        List<FiregramLabel> found = labelsAtSeconds(millis);
        boolean result;
        if (found instanceof Collection && found.isEmpty()) {
            result = false;
        } else {
            Iterator<FiregramLabel> iterator = found.iterator();

            while (true) {
                if (!iterator .hasNext()) {
                    result = false;
                    break;
                }

                FiregramLabel label = iterator .next();
                if (label.isMine()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Increments and stores the act's fires count, then returns the new value. Needs actInfo with
     * its act and data present.
     */
    private final int nextSceneIndex() {
        FireSummary data = actInfo.getAct().getData();
        int firesCount = data.getFiresCount() + 1;
        data.setFiresCount(firesCount);
        return firesCount;
    }

    /**
     * Adds one to the authors count only when the user had no labels yet. The count is kept on the
     * part's meta when a part exists, and on the act data otherwise.
     */
    private final int advanceCounter() {
        TimelineEntry te = launchData != null ? launchData.getPart() : null;
        int authorsCount;
        SceneStats ms;


        if (te == null) {
            FireSummary data = actInfo.getAct().getData();
            int count = data.getFiresAuthorsCount();
            if (initSceneListIfEmpty()) {
                ++count;
            }

            data.setFiresAuthorsCount(count);
            authorsCount = count;
        } else {
            ms = te.getOrCreateMeta();
            int count = ms.getFireAuthorsCount();
            if (initSceneListIfEmpty()) {
                ++count;
            }

            ms.setFireAuthorsCount(count);
            authorsCount = count;
        }

        return authorsCount;
    }

    /**
     * Unlocks orientation, the same as hideLoading does.
     */
    public final void hideSpinner() {
        viewState.setOrientationLocked(false);
    }

    /**
     * Sets and resets the clock, then seeks through seekToFraction, which multiplies the fraction
     * back by durationMs. Example: 30 s of 120000 ms gives fraction 0.25, which turns back into
     * 30000 ms up to float rounding.
     */
    public final void seekToSeconds(int seconds) {
        long ms = TimeUnit.SECONDS.toMillis(seconds);
        positionTracker.setCurrentMillis(ms);
        positionTracker.reset();
        updateProgressUi();
        seekToFraction((float) ms / durationMs);
        viewState.onPlayerEnded();
    }

    public final void clearActCache() {
        actInteractor.updateNeedAuth();
    }

    /**
     * Moves only the clock and the progress UI. The player itself is not sought.
     */
    public final void seekToMillis(long millis) {
        positionTracker.setCurrentMillis(millis);
        updateProgressUi();
    }

    /**
     * Passes the flag to setPlayerMuted, then re-seeks the player to the clock's position.
     */
    public final void onPlayStateChanged(boolean playing) {
        viewState.setPlayerMuted(playing);
        viewState.seekPlayer(positionTracker.getCurrentMillis(), true);
    }

    /**
     * Seeks to the label's time without starting playback. Example: a 30000 ms label in a 120000
     * ms video gives fraction 0.25.
     */
    public final void onLabelSelected(FiregramLabel label) {
        seekByFraction((float) label.getTime() / durationMs);
    }

    public final void hideLabels(int coordinatesLength) {
        viewState.setPlayerEnabled(false);
    }

    /**
     * Stores the duration even when it is zero. Only a positive duration binds the seek bars and
     * enables the player.
     */
    public final void applyPlayerData(PlayerData playerData) {
        durationMs = playerData.getDurationMillis();
        boolean hasDuration = playerData.getDurationMillis() > 0L;
        if (hasDuration) {
            viewState.bindSeekBars();
            viewState.onDurationChanged(durationMs);
        }

        viewState.setPlayerEnabled(hasDuration);
    }

    /**
     * A comment without a time is placed at 0 ms. Its label counts as the user's own, and
     * syncCounters then needs actInfo to be loaded.
     */
    public final void addCommentLabel(CommentModel comment) {
        Long commentTime = comment.getCommentTimeMillis();
        long time = commentTime != null ? commentTime : 0L;
        FiregramLabel label = new FiregramLabel(time, true);
        labels.add(label);
        viewState.onLabelAdded(label);
        syncCounters();
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return viewState.getSubscriptions();
    }

    /**
     * Returns the player to the clock's position without playing.
     */
    public final void restoreUi() {
        viewState.seekPlayer(positionTracker.getCurrentMillis(), true);
        viewState.stopPlayback();
    }

    /**
     * Same steps as onSeekConfirmed: seek, start playback, then reset the clock once the seek has
     * used its position.
     */
    public final void onSeekFinished(float fraction) {
        seekToFraction(fraction);
        positionTracker.reset();
    }

    public final void onSeekConfirmed(float fraction) {
        seekToFraction(fraction);
        positionTracker.reset();
    }

    /**
     * Shows the overlay and schedules its hide 3700 ms later on the main thread. Any previous
     * timer is disposed first, so repeated calls restart the delay.
     */
    public final void showTemporaryOverlay() {
        viewState.onFullscreenChanged(true);
        Disposable existing = this.overlayTimer;
        if (existing != null) {
            existing.dispose();
        }

        final Observable<Long> timer = Observable.timer(3700L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<Long> hideConsumer = new Consumer<Long>() {
            @Override
            public final void accept(Long it) {
                viewState.onFullscreenChanged(false);
            }
        };
        TimerErrorLogger errorLogger = TimerErrorLogger.INSTANCE;
        // This timer is connected to the view, so it is disposed with the other
        // subscriptions.
        this.overlayTimer = connect(timer.subscribe(
                hideConsumer, (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger)));
    }

    /**
     * Subscribes only when launch data exists. It always leaves the player disabled until
     * applyPlayerData sees a positive duration.
     */
    public final void startSubscriptions() {
        if (launchData != null) {
            this .connect(this .subscribeActInfo());
            this .connect(this .subscribeShareUrl());
            this .subscribeFiregramData();
            this .subscribePlayPause();
            this .connect(this .subscribeAuthState());
        }

        viewState.setPlayerEnabled(false);
    }

    public final void onResume() {
        addLabelIfMissing();
        viewState.shareVideo();
    }

    /**
     * Checks the clock's total millis for one of the user's own labels in that second. When there
     * is none, it adds one at the current millis.
     */
    private final void addLabelIfMissing() {
        if (!hasLabelAt(positionTracker.getTotalMillis())) {
            addLabelAtPosition();
            viewState.subscribeToViewDisable();
        }
    }

    /**
     * Acts only on transitions. Entering PLAYING starts a 3700 ms hide timer, and leaving PLAYING
     * cancels that timer and posts a show to the main thread. Repeating the same state only
     * updates playerState.
     */
    public final void onPlayerStateChanged(VideoPlayback.PlayerState newState) {
        PlayerScreenView view = viewState;
        VideoPlayback.PlayerState playing = VideoPlayback.PlayerState.PLAYING;
        VideoPlayback.PlayerState oldState = playerState;
        if (newState == playing) {
            if (oldState != playing) {
                Disposable existing = overlayTimer;
                if (existing != null) {
                    existing.dispose();
                }

                Observable<Long> timer = Observable.timer(3700L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
                HideOverlayObserver<Object> observer = new HideOverlayObserver<>(view);
                StateErrorLogger errorLogger = StateErrorLogger.INSTANCE;
                Disposable d = timer.subscribe(observer,
                        (Consumer) (errorLogger != null ? new ErrorConsumer(errorLogger) : errorLogger));
                overlayTimer = d;
                if (d != null) {
                    connect(d);
                }
            }
        } else if (oldState == playing) {
            Disposable existing = overlayTimer;
            if (existing != null) {
                existing.dispose();
            }

            overlayTimer = null;
            AndroidSchedulers.mainThread().scheduleDirect(new ShowOverlayRunnable(view));
        }

        playerState = newState;
    }

    /**
     * Opens the dialog only when qualities exist. In that case setQualities has also set
     * selectedQuality, so requireNonNull passes.
     */
    public final void applySelectedQuality() {
        List<String> available = qualities;
        if (!available .isEmpty()) {
            viewState.openQualityDialog(Objects.requireNonNull(selectedQuality));
        }
    }

    public final void hideLoading() {
        viewState.setOrientationLocked(false);
    }

    /**
     * index must lie within qualities, otherwise get throws IndexOutOfBoundsException.
     */
    public final void selectQuality(int index) {
        selectedQuality = qualities.get(index);
        viewState.setQualityLabel(selectedQuality);
    }

    /**
     * Does nothing until a non-blank share URL has arrived.
     */
    public final void openShareUrl() {
        if (!(shareUrl == null || StringsKt.isBlank(shareUrl))) {
            viewState.stopPlayer();
            router.onUrl(shareUrl);
        }
    }

    public final void showSpinner() {
        viewState.setOrientationLocked(true);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return viewState.getDisposables();
    }

    /**
     * Registers the disposable with the view and returns it, so callers can keep it, as
     * showTemporaryOverlay does.
     */
    @Override
    public Disposable connect(Disposable disposable) {
        viewState.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        viewState.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        viewState.addDisposable(disposable);
        return disposable;
    }

    /**
     * An empty list is ignored and the earlier qualities stay. Otherwise the first entry becomes
     * the selection.
     */
    public final void setQualities(List<String> qualities) {
        if (!qualities .isEmpty()) {
            this .qualities = qualities;
            selectedQuality = qualities .get(0);
            viewState.setCurrentQuality(selectedQuality);
        }

    }

    @Override
    public void disposeTag(String subscriptionTag) {
        viewState.disposeTag(subscriptionTag);
    }

    /**
     * The next PLAY from the video-state stream will resume playback only if the player is PLAYING
     * at this moment.
     */
    public final void updatePlayingFlag() {
        wasPlaying = playerState == VideoPlayback.PlayerState.PLAYING;
    }
}
