/*
 * Presents a broadcast screen's label and comment bar: many input, panel and label calls go
 * straight to a CommentInputController, and this class adds a likes counter, cached emoji-name
 * lookups, login gating and navigation. The likes count is fetched from the current broadcast's
 * fire-bar info when onResume finds the reload flag set. It then rises by one on each
 * comment-state or emoji-data event from the controller, and every value is published through a
 * BehaviorSubject. A FINISHED broadcast status moves the router to the "ACT" root screen. A
 * logged-out user who types is sent to "AUTHORIZATION".
 */
package biz.i20.fire_android.broadcast.label.presenter;

import biz.i20.fire_android.eventinfo.EventInfo;
import biz.i20.fire_android.comment2.CommentInputController;
import biz.i20.fire_android.comment2.CommentInputPort;
import biz.i20.fire_android.comment2.CommentInputView;
import biz.i20.fire_android.comment2.CurrentBroadcastProvider;
import biz.i20.fire_android.comment2.EmojiPanel;
import biz.i20.fire_android.feed.data.FeedSource;
import biz.i20.fire_android.broadcastscreen.BroadcastView;
import biz.i20.fire_android.polling.InfoSource;
import biz.i20.fire_android.time.ntp.Clock;
import biz.i20.fire_android.repository2.EmojiSource;
import biz.i20.fire_android.repository2.PagedContentApi;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.model.FieldInfo;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastLabelViewModel implements BroadcastLabelContract, CommentInputPort, EmojiPanel, CommentInputView {
    /**
     * Supplies the comment-state and emoji-data streams that drive likes and emoji names, and
     * receives the forwarded input, panel and label calls.
     */
    private final CommentInputController labelDelegate;
    private final CurrentBroadcastProvider currentBroadcastProvider;
    /**
     * Replaced by each fetched value in subscribeToLikes and raised by one in incrementLikes; both
     * then push it into likesCountSubject.
     */
    private int likesCount;
    /**
     * Holds the shared lookup that getEmojiName builds for each emoji tag; nothing in this class
     * removes entries.
     */
    private final HashMap<String, Observable<String>> emojiNameCache;
    private final BroadcastView broadcastScreenInteractor;
    private final FeedSource emojiRepository;
    private final EmojiSource firegramService;
    private final SessionInfo userManager;
    // true while the likes count has to be (re)loaded on the next onResume()
    private boolean initialized;
    private final ru.terrakok.cicerone.Router router;
    /**
     * Keeps the latest count so a new observer gets it at once; before the first load or increment
     * it holds no value, and observers see nothing.
     */
    private final BehaviorSubject<Integer> likesCountSubject;
    /**
     * Kept so the next subscribeToLikes can remove the earlier load from pollingDisposables.
     */
    private Disposable likesDisposable;
    // The polling subscriptions (broadcast status and likes); the screen disposes them when it is
    // destroyed.
    private final CompositeDisposable pollingDisposables = new CompositeDisposable();

    public BroadcastLabelViewModel(CurrentBroadcastProvider currentBroadcastProvider, UserRepository labelService, EmojiSource firegramService, Clock timeProvider, PagedContentApi emojiService, ru.terrakok.cicerone.Router router, SessionInfo userManager, InfoSource broadcastStatusProvider, FeedSource emojiRepository, BroadcastView broadcastScreenInteractor, CommentInputController labelDelegate) {
        Intrinsics.checkNotNullParameter(currentBroadcastProvider, "currentBroadcastProvider");
        Intrinsics.checkNotNullParameter(labelService, "labelService");
        Intrinsics.checkNotNullParameter(firegramService, "firegramService");
        Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        Intrinsics.checkNotNullParameter(emojiService, "emojiService");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(broadcastStatusProvider, "broadcastStatusProvider");
        Intrinsics.checkNotNullParameter(emojiRepository, "emojiRepository");
        Intrinsics.checkNotNullParameter(broadcastScreenInteractor, "broadcastScreenInteractor");
        this.currentBroadcastProvider = currentBroadcastProvider;
        this.firegramService = firegramService;
        this.router = router;
        this.userManager = userManager;
        this.emojiRepository = emojiRepository;
        this.broadcastScreenInteractor = broadcastScreenInteractor;
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create<Int>()");
        this.likesCountSubject = subject;
        this.labelDelegate = labelDelegate;
        this.emojiNameCache = new HashMap<>();
        // An event from either controller stream counts as one more like: a loaded count of 3
        // followed by one new-label event emits 4. An error is logged and ends this subscription.
        Observable.merge(this.observeLabelReset(), this.getNewLabelEvent()).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                BroadcastLabelViewModel.this.incrementLikes();
            }
        }, new ConsumerAdapter(LabelErrorLogger.INSTANCE));
        // Only FINISHED statuses reach the handler, which replaces the navigation stack with the
        // "ACT" root screen; this subscription lives in pollingDisposables.
        Observable<StreamItem.BroadcastStatus> finishedEvents = broadcastStatusProvider.infoStream().filter(PlaybackFinishedFilter.INSTANCE);
        Consumer<StreamItem.BroadcastStatus> onFinished = new Consumer<StreamItem.BroadcastStatus>() {
            @Override
            public final void accept(StreamItem.BroadcastStatus it) {
                BroadcastLabelViewModel.this.router.newRootScreen("ACT");
            }
        };
        this.pollingDisposables.add(finishedEvents.subscribe(onFinished, new ConsumerAdapter(LikesErrorLogger.INSTANCE)));
        this.subscribeToEvents();
        this.initialized = true;
    }

    /**
     * Looks up the display name for a tag and builds and caches the lookup on the first request.
     * Each emitted emoji list is flattened, fields whose machine name equals the tag are kept, and
     * each is mapped to its name, or to the tag itself if the name is null. A tag with no matching
     * field emits nothing.
     */
    private final Observable<String> getEmojiName(final String emojiTag) {
        Map<String, Observable<String>> emojiNames = this.emojiNameCache;
        Observable<String> cached = emojiNames.get(emojiTag);
        if (cached == null) {
            Observable emojiName = this.emojiRepository.getEmojis().flatMap(EmojiListFlattener.INSTANCE).filter(new Predicate<FieldInfo>() {
                @Override
                public final boolean test(FieldInfo it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Intrinsics.areEqual(it.getFieldMachineName(), emojiTag);
                }
            }).map(new Function<FieldInfo, String>() {
                @Override
                public final String apply(FieldInfo it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    String name = it.getName();
                    return name != null ? name : emojiTag;
                }
            }).replay(1).autoConnect();
            Intrinsics.checkNotNullExpressionValue(emojiName, "emojiRepository.getEmoji\u2026\n          .autoConnect()");
            emojiNames.put(emojiTag, emojiName);
            cached = emojiName;
        }
        return cached;
    }

    /**
     * Starts from 0 if nothing has been loaded, so the first increment emits 1.
     */
    private final void incrementLikes() {
        this.likesCount++;
        this.likesCountSubject.onNext(Integer.valueOf(this.likesCount));
    }

    /**
     * A reload request sets initialized again so the next onResume refetches likes, and each
     * comment-state event asks the screen to retry the fire bar.
     */
    private final void subscribeToEvents() {
        this.broadcastScreenInteractor.needReloadLive().subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                BroadcastLabelViewModel.this.initialized = true;
            }
        }, new ConsumerAdapter(AuthErrorLogger.INSTANCE));
        this.observeLabelReset().subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
                BroadcastLabelViewModel.this.broadcastScreenInteractor.retryFireBar();
            }
        }, new ConsumerAdapter(ResetErrorLogger.INSTANCE));
    }

    /**
     * For each current-broadcast emission, fetches that broadcast's fire-bar info and counts its
     * user labels; the newest result is published.
     */
    private final void subscribeToLikes() {
        // A new subscription is made on each reload request and replaces the earlier one (remove
        // also disposes it); it overwrites likesCount.
        if (this.likesDisposable != null) {
            this.pollingDisposables.remove(this.likesDisposable);
        }
        this.likesDisposable = this.currentBroadcastProvider.observeCurrentBroadcast().flatMapSingle(new Function<StreamItem, SingleSource<? extends FiregramInfo>>() {
            @Override
            public final SingleSource<? extends FiregramInfo> apply(StreamItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return BroadcastLabelViewModel.this.firegramService.getFireBarInfo(it.getId());
            }
        }).map(LikesCountMapper.INSTANCE).subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                BroadcastLabelViewModel.this.likesCount = it.intValue();
                BroadcastLabelViewModel.this.likesCountSubject.onNext(Integer.valueOf(BroadcastLabelViewModel.this.likesCount));
            }
        }, new ConsumerAdapter(LikesCountErrorLogger.INSTANCE));
        // Tracking it here lets both the next reload and disposal of the whole container stop it.
        this.pollingDisposables.add(this.likesDisposable);
    }

    /**
     * Returns the container itself, so disposing it stops the status redirect and the current
     * likes load.
     */
    public Disposable getPollingDisposables() {
        return this.pollingDisposables;
    }

    public Observable<Unit> observeLabelReset() {
        return this.labelDelegate.commentStateEvents();
    }

    public Observable<ActEventRequest> getNewLabelEvent() {
        return this.labelDelegate.getEmojiData();
    }

    public void resetLabels() {
        this.labelDelegate.reset();
    }

    /**
     * Sets the screen online, clears the comment, resets the controller and tells it the keyboard
     * closed.
     */
    @Override
    public void resetToOnline() {
        this.broadcastScreenInteractor.setOnline();
        // An empty comment never redirects: a logged-in user's text goes to the controller, and
        // for a logged-out user the length check skips both clearing and navigation.
        this.setComment("");
        this.resetLabels();
        this.notifyKeyboardClosed();
    }

    /**
     * Emits Unit for each emoji-data event that has neither a comment nor an emoji tag; events
     * with either field set are dropped.
     */
    @Override
    public Observable<Unit> observeNewLabel() {
        Observable newLabels = this.getNewLabelEvent().filter(NoEmojiEventFilter.INSTANCE).filter(NoTextFilter.INSTANCE).map(EmptyLabelConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(newLabels, "getNewLabelEvent()\n     \u2026ull }\n      .map { Unit }");
        return newLabels;
    }

    @Override
    public Observable<Unit> closeEvents() {
        return this.labelDelegate.closeEvents();
    }

    @Override
    public Observable<EventInfo> observeBroadcast() {
        return this.labelDelegate.observeBroadcast();
    }

    @Override
    public void dismiss() {
        this.labelDelegate.dismiss();
    }

    /**
     * Turns emoji-data events that have no comment but do have an emoji tag into that tag's
     * display name through the cached lookup; flatMap merges the lookups of several tags.
     */
    @Override
    public Observable<String> observeEmojiName() {
        Observable emojiNames = this.getNewLabelEvent().filter(NoEmojiTagFilter.INSTANCE).filter(HasEmojiTagFilter.INSTANCE).flatMap(new Function<ActEventRequest, ObservableSource<? extends String>>() {
            @Override
            public final ObservableSource<? extends String> apply(ActEventRequest it) {
                Intrinsics.checkNotNullParameter(it, "it");
                String emojiTag = it.getEmojiTag();
                Intrinsics.checkNotNull(emojiTag);
                return BroadcastLabelViewModel.this.getEmojiName(emojiTag);
            }
        });
        Intrinsics.checkNotNullExpressionValue(emojiNames, "getNewLabelEvent()\n     \u2026mojiName(it.emojiTag!!) }");
        return emojiNames;
    }

    @Override
    public void notifyKeyboardClosed() {
        this.labelDelegate.notifyKeyboardClosed();
    }

    @Override
    public Observable<Boolean> emojiButtonState() {
        return this.labelDelegate.emojiButtonState();
    }

    @Override
    public Observable<Boolean> observeCommentEnabled() {
        return this.labelDelegate.observeCommentEnabled();
    }

    @Override
    public Observable<EmojiPanel.PanelVisibility> observeVisibility() {
        return this.labelDelegate.observeVisibility();
    }

    @Override
    public void setLabelSelected(EmojiData emojiData, boolean selected) {
        Intrinsics.checkNotNullParameter(emojiData, "emojiData");
        this.labelDelegate.setLabelSelected(emojiData, selected);
    }

    /**
     * Loads likes on the first resume after creation or after a reload request, and clears the
     * flag first so later resumes do nothing until the next request.
     */
    @Override
    public void onResume() {
        if (this.initialized) {
            this.initialized = false;
            this.subscribeToLikes();
        }
    }

    /**
     * The login state is read when this method is called, not at subscription; each subscriber
     * that sees false triggers another navigation to authorization.
     */
    @Override
    public Observable<Boolean> observeAuthorized() {
        Observable<Boolean> authorizedState = Observable.just(this.userManager.isLoggedIn()).doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean authorized) {
                if (!authorized) {
                    BroadcastLabelViewModel.this.router.navigateTo("AUTHORIZATION");
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(authorizedState, "Observable.just(userMana\u2026ON)\n          }\n        }");
        return authorizedState;
    }

    @Override
    public void setComment(CharSequence comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        // For a logged-out user, non-empty text is dropped by setting an empty comment, and the
        // router opens authorization.
        if (this.userManager.isLoggedIn()) {
            this.labelDelegate.setComment(comment);
        } else if (comment.length() > 0) {
            this.labelDelegate.setComment("");
            this.router.navigateTo("AUTHORIZATION");
        }
    }

    @Override
    public Observable<EmojiPanel.EmojiStateParam> observeEmojiState() {
        return this.labelDelegate.observeEmojiState();
    }

    @Override
    public Observable<EmojiPanel.EmojiButtonState> observeButtonState() {
        return this.labelDelegate.observeButtonState();
    }

    @Override
    public Observable<Unit> observeCommentSent() {
        return this.labelDelegate.observeCommentSent();
    }

    @Override
    public void reset() {
        this.labelDelegate.reset();
    }

    @Override
    public void hideEmojiPanel() {
        this.labelDelegate.hideEmojiPanel();
    }

    @Override
    public void resetComment() {
        this.labelDelegate.resetComment();
    }

    /**
     * hide() stops callers from casting back to the subject and pushing their own counts.
     */
    @Override
    public Observable<Integer> observeLikesCount() {
        Observable<Integer> likes = this.likesCountSubject.hide();
        Intrinsics.checkNotNullExpressionValue(likes, "likesCountSubject.hide()");
        return likes;
    }

    @Override
    public Observable<List<EmojiData>> observeLabels() {
        return this.labelDelegate.observeLabels();
    }

    @Override
    public void selectLabel(EmojiData emojiData) {
        Intrinsics.checkNotNullParameter(emojiData, "emojiData");
        this.labelDelegate.selectLabel(emojiData);
    }
}
