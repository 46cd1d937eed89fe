/*
 * Connects a LiveBroadcastFragment to its collaborators. The constructor stores them, then
 * subscribes to twelve streams. Each stream is moved to the Android main thread, its values become
 * view calls, and its errors go to Timber through the logger functions. Every resulting Disposable
 * is handed to connect, and all subscription bookkeeping is delegated to the view, so the view
 * controls when these subscriptions end. The public on… methods carry user actions the other way,
 * mostly as single calls into the emoji presenter, the comment input or the label contract;
 * onEmojiClick first waits for authorization.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import app.tracking.Trackable;

import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.comment2.CommentInputPort;
import biz.i20.fire_android.comment2.CommentInputView;
import biz.i20.fire_android.comment2.EmojiPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FireButtonPresenter implements Trackable {

  private final EmojiPresenter buttonInteractor;

  private final CommentInputView commentsInteractor;

  private final CommentInputPort controlInteractor;

  private final LiveBroadcastFragment view;

  /**
   * Read only by openFireGuide.
   */
  private final ru.terrakok.cicerone.Router router;

  /**
   * Supplies the likes count, emoji names, new-label events and authorization, and receives
   * resetToOnline and onResume.
   */
  private final BroadcastLabelContract interactor;

  public FireButtonPresenter(LiveBroadcastFragment viewState, int broadcastId, EmojiPresenter buttonInteractor, CommentInputView commentsInteractor, BroadcastLabelContract interactor, CommentInputPort controlInteractor, ru.terrakok.cicerone.Router router) {
    // Each check throws at once on a null argument, before any field is set or any stream is
    // subscribed.
    Intrinsics.checkNotNullParameter(viewState, "viewState");
    Intrinsics.checkNotNullParameter(buttonInteractor, "buttonInteractor");
    Intrinsics.checkNotNullParameter(commentsInteractor, "commentsInteractor");
    Intrinsics.checkNotNullParameter(interactor, "interactor");
    Intrinsics.checkNotNullParameter(controlInteractor, "controlInteractor");
    Intrinsics.checkNotNullParameter(router, "router");
    this.view = viewState;
    this.buttonInteractor = buttonInteractor;
    this.commentsInteractor = commentsInteractor;
    this.interactor = interactor;
    this.controlInteractor = controlInteractor;
    this.router = router;

    // Subscribing starts only after every field is assigned, because each observe method reads
    // those fields. Moving these calls above the assignments would dereference nulls.
    observeCurrentEmoji();
    observeButtonState();
    observeEmojiState();
    observeEmojiList();
    observeSelectedEmoji();
    observeCommentsSendButton();
    observeCommentSendSuccess();
    observeButtonOverlay();
    observeControlEvent();

    observeLevel();

    observeFireworkCreated();
    observeEventCreated();
  }

  /**
   * Elements of emojiButtonState must be Booleans, because ButtonOverlayShower casts and unboxes
   * them for setButtonOverlayVisible.
   */
  private final void observeButtonOverlay() {
    Disposable w = controlInteractor.emojiButtonState()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new LambdaConsumer(new ButtonOverlayShower(view)),
            new LambdaConsumer(ButtonOverlayErrorLogger.INSTANCE));

    // RxJava's subscribe returns a non-null Disposable, so this check only enforces that contract.
    // Every subscription below follows the same pattern.
    Intrinsics.checkNotNullExpressionValue(w, "controlInteractor.getBut\u2026ButtonOverlay, Timber::e)");
    // Registering with the view ties disposal of this subscription to the view. After an error, Rx
    // terminates the stream, so overlay updates stop for the life of this subscription.
    connect(w);
  }

  /**
   * Each Boolean from observeCommentEnabled enables or disables comment input through
   * CommentSendButtonToggler.
   */
  private final void observeCommentsSendButton() {
    Disposable w = commentsInteractor.observeCommentEnabled()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new LambdaConsumer(new CommentSendButtonToggler(view)),
            new LambdaConsumer(CommentSendButtonErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "commentsInteractor.isSen\u2026ButtonEnabled, Timber::e)");
    connect(w);
  }

  /**
   * The emitted value is ignored; each emission only triggers showCommentSentMessage.
   */
  private final void observeCommentSendSuccess() {
    Disposable w = commentsInteractor.observeCommentSent()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( x) -> view.showCommentSentMessage(),
            new LambdaConsumer(CommentSentErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "commentsInteractor\n     \u2026ntSuccess() }, Timber::e)");
    connect(w);
  }

  /**
   * Each EmojiButtonState goes to setFireButtonState through ButtonStateSetter, which rejects
   * null.
   */
  private final void observeButtonState() {
    Disposable w = buttonInteractor.observeButtonState()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new LambdaConsumer(new ButtonStateSetter(view)),
            new LambdaConsumer(ButtonStateErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "buttonInteractor\n       \u2026uttonState), (Timber::e))");
    connect(w);
  }

  /**
   * Each element of observeBroadcast sets the view title to that element's getEventName() value.
   */
  private final void observeCurrentEmoji() {
    Disposable w = buttonInteractor.observeBroadcast()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( it) -> view.setTitle(it.getEventName()),
            new LambdaConsumer(CurrentEmojiErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "buttonInteractor.getCurr\u2026)\n        }, (Timber::e))");
    connect(w);
  }

  /**
   * Each label list from observeLabels is passed whole to setEmojiList.
   */
  private final void observeEmojiList() {
    Disposable w = buttonInteractor.observeLabels()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( it) -> view.setEmojiList(it),
            new LambdaConsumer(EmojiListErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "buttonInteractor.getList\u2026ojiList(it) }, Timber::e)");
    connect(w);
  }

  /**
   * Values from observeVisibility go straight to setListState.
   */
  private final void observeEmojiState() {
    Disposable w = buttonInteractor.observeVisibility()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( it) -> view.setListState(it),
            new LambdaConsumer(EmojiStateErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "buttonInteractor.getEmoj\u2026State(it) }, (Timber::e))");
    connect(w);
  }

  /**
   * Each element is unpacked into its emoji tag and its state, and both are passed to
   * setEmojiState.
   */
  private final void observeSelectedEmoji() {
    Disposable w = buttonInteractor.observeEmojiState()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( state) -> view.setEmojiState(state.getEmojiTag(), state.getState()),
            new LambdaConsumer(SelectedEmojiErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "buttonInteractor.getEmoj\u2026.state)\n    }, Timber::e)");
    connect(w);
  }

  /**
   * Each close event opens the settings screen. Like its siblings, this method passes the returned
   * value to connect.
   */
  private final void observeControlEvent() {
    // The close event's value is ignored; only its arrival matters.
    connect(controlInteractor.closeEvents()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( x) -> view.openSettings(),
            new LambdaConsumer(ControlEventErrorLogger.INSTANCE)));
  }

  /**
   * Each likes count is shown through setFireCount.
   */
  private final void observeLevel() {
    Disposable w = interactor
        .observeLikesCount()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( it) -> view.setFireCount(it),
            new LambdaConsumer(LevelErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "interactor\n        .getL\u2026it)\n        }, Timber::e)");
    connect(w);
  }

  /**
   * Each emitted emoji name is passed to showEmojiSentMessage.
   */
  private final void observeEventCreated() {
    Disposable w = interactor.observeEmojiName()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( it) -> view.showEmojiSentMessage(it),
            new LambdaConsumer(EventCreatedErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "interactor\n        .getE\u2026Created(it) }, Timber::e)");
    connect(w);
  }

  /**
   * The value of each observeNewLabel emission is unused; each emission shows the fire-sent
   * message.
   */
  private final void observeFireworkCreated() {
    Disposable w = interactor.observeNewLabel()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ( x) -> view.showFireSentMessage(),
            new LambdaConsumer(FireworkCreatedErrorLogger.INSTANCE));
    Intrinsics.checkNotNullExpressionValue(w, "interactor\n        .getF\u2026rkCreated() }, Timber::e)");
    connect(w);
  }

  /**
   * Same delegate as onFireButtonClick: both call onButtonClick, so the two entry points have one
   * effect.
   */
  public final void onFireworkClick() {
    buttonInteractor.onButtonClick();
  }

  @Override
  public Map<String, Disposable> getSubscriptions() {
    // Returns the view's map; the presenter holds no subscriptions of its own.
    return this.view.getSubscriptions();
  }

  /**
   * Shares onButtonLongClick with onFireButtonLongClick.
   */
  public final void onOverlayShow() {
    buttonInteractor.onButtonLongClick();
  }

  public final void onCommentTextChanged(CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    // Sends the full current text on every change.
    commentsInteractor.setComment(text);
  }

  /**
   * Each click opens a new subscription to observeAuthorized without observeOn. selectLabel
   * therefore runs on whichever thread that stream emits on, and once for each true emission; a
   * false emission does nothing.
   */
  public final void onEmojiClick(EmojiData emojiData) {
    Intrinsics.checkNotNullParameter(emojiData, "emojiData");
    // The emoji is sent only once the user is logged in
    Disposable w = interactor.observeAuthorized()
        .subscribe(
            ( isLoggedIn) -> {
              if (isLoggedIn) {
                buttonInteractor.selectLabel(emojiData);
              }
            },
            Throwable::printStackTrace);
    // Connecting through the view lets the view dispose this per-click subscription. Errors here
    // are only printed, not sent to Timber.
    Intrinsics.checkNotNullExpressionValue(w, "interactor.authIfNeedAnd\u2026ta)\n          }\n        }");
    connect(w);
  }

  /**
   * Changes selection state directly; unlike onEmojiClick, it does not wait for authorization.
   */
  public final void onEmojiSelected(EmojiData emojiData, boolean selected) {
    Intrinsics.checkNotNullParameter(emojiData, "emojiData");
    buttonInteractor.setLabelSelected(emojiData, selected);
  }

  public final void onFireButtonClick() {
    buttonInteractor.onButtonClick();
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable getDisposables() {
    return this.view.getDisposables();
  }

  @Override
  public Disposable connect(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.view.connect(disposable);
    return disposable;
  }

  @Override
  public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.view.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override
  public Disposable addDisposable(Disposable disposable) {
    Intrinsics.checkNotNullParameter(disposable, "disposable");
    this.view.addDisposable(disposable);
    return disposable;
  }

  public final void onFireButtonLongClick() {
    buttonInteractor.onButtonLongClick();
  }

  /**
   * The screen is named by a string key passed to the Cicerone router.
   */
  public final void openFireGuide() {
    router.navigateTo("ZALVERO_FIRE_GUIDE");
  }

  /**
   * Leaving live for online: the label view model switches the screen and clears its input.
   */
  public final void disposeInteractor() {
    // Only resetToOnline is called; no subscription is disposed here.
    interactor.resetToOnline();
  }

  /**
   * Counterpart to onOverlayShow, which delegates to onButtonLongClick.
   */
  public final void onOverlayHide() {
    buttonInteractor.onReleased();
  }

  /**
   * Calls the label contract's onResume and nothing else.
   */
  public final void onFireCountClick() {
    interactor.onResume();
  }

  /**
   * Calls resetComment and nothing else.
   */
  public final void onSendCommentClick() {
    commentsInteractor.resetComment();
  }

  @Override
  public void disposeTag(String subscriptionTag) {
    Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
    this.view.disposeTag(subscriptionTag);
  }
}
