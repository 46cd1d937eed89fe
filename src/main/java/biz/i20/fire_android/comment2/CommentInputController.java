/*
 * Puts two presenters behind the comment, emoji panel and port interfaces. Comment text,
 * enablement and sent events go to the EmojiCommentPresenter, while labels, panel visibility and
 * button state go to the EmojiPresenter. The controller owns one PublishSubject that signals a
 * keyboard close on dismiss, reset, notifyKeyboardClosed and each delayed comment-sent event.
 * Because it is a PublishSubject, a subscriber to closeEvents only sees signals emitted after it
 * subscribes.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.repository2.PagedContentApi;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.time.ntp.Clock;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.eventinfo.EventInfo;
import biz.i20.fire_android.api.request.ActEventRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class CommentInputController implements
        CommentInputPort, EmojiPanel, CommentInputView {
    private final EmojiCommentPresenter commentInteractor;
    private final EmojiPresenter buttonInteractor;
    /**
     * Hot stream with no replay; a signal emitted while nothing is subscribed is lost.
     */
    private final PublishSubject<Unit> keyboardCloseEventsSubject;

    public Observable<Unit> commentStateEvents() {
        return this.commentInteractor.observeNewLabel();
    }

    @Override
    public Observable<Unit> closeEvents() {
        // hide() stops callers from casting the result back to a subject and pushing their own
        // events.
        Observable<Unit> events = this.keyboardCloseEventsSubject.hide();
        return events;
    }

    @Override
    public Observable<EventInfo> observeBroadcast() {
        return this.buttonInteractor.observeBroadcast();
    }

    @Override
    public void dismiss() {
        this.buttonInteractor.dismiss();
        // The presenter is dismissed first, and only then is the close signal sent.
        this.keyboardCloseEventsSubject.onNext(Unit.INSTANCE);
    }

    public Observable<ActEventRequest> getEmojiData() {
        return this.buttonInteractor.getNewLabelStream();
    }

    @Override
    public void notifyKeyboardClosed() {
        this.keyboardCloseEventsSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public Observable<Boolean> emojiButtonState() {
        // SHOWING and MARKED map to true. distinctUntilChanged drops repeats, so SHOWING followed
        // by MARKED emits a single true.
        Observable state = this.buttonInteractor
                .observeVisibility()
                .map((Function) PanelVisibleMapper.INSTANCE)
                .distinctUntilChanged();
        return state;
    }

    @Override
    public Observable<Boolean> observeCommentEnabled() {
        return this.commentInteractor.observeCommentEnabled();
    }

    @Override
    public Observable<EmojiPanel.PanelVisibility> observeVisibility() {
        return this.buttonInteractor.observeVisibility();
    }

    @Override
    public void setLabelSelected(EmojiData emojiData, boolean selected) {
        this.buttonInteractor.setLabelSelected(emojiData, selected);
    }

    /**
     * Same call as hideEmojiPanel; both release the emoji button.
     */
    public void dismissEmojiPanel() {
        this.buttonInteractor.onReleased();
    }

    @Override
    public void setComment(CharSequence comment) {
        this.commentInteractor.setComment(comment);
    }

    @Override
    public void hideEmojiPanel() {
        this.buttonInteractor.onReleased();
    }

    @Override
    public Observable<EmojiPanel.EmojiStateParam> observeEmojiState() {
        return this.buttonInteractor.observeEmojiState();
    }

    @Override
    public Observable<EmojiPanel.EmojiButtonState> observeButtonState() {
        return this.buttonInteractor.observeButtonState();
    }

    @Override
    public Observable<Unit> observeCommentSent() {
        // The delay is 400 / 1.5 = 266.67 ms, truncated to 266 ms. RxJava's delay runs on the
        // computation scheduler, so the close signal is pushed from that thread. It fires only
        // while something subscribes to the returned stream, once per subscriber for each event.
        Observable sent = this.commentInteractor.observeCommentSent()
                .delay((long) ((double) CommentInputView.CONFIG.getThrottleMs() / 1.5D), TimeUnit.MILLISECONDS)
                .doOnNext((Consumer) (new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit it) {
                        keyboardCloseEventsSubject.onNext(Unit.INSTANCE);
                    }
                }));
        return sent;
    }

    @Override
    public void resetComment() {
        this.commentInteractor.resetComment();
    }

    @Override
    public Observable<List<EmojiData>> observeLabels() {
        return this.buttonInteractor.observeLabels();
    }

    @Override
    public void selectLabel(EmojiData emojiData) {
        this.buttonInteractor.selectLabel(emojiData);
    }

    @Override
    public void reset() {
        this.buttonInteractor.reset();
        this.keyboardCloseEventsSubject.onNext(Unit.INSTANCE);
    }

    public CommentInputController(EmojiPresenter buttonInteractor, EmojiCommentPresenter commentInteractor) {
        this.buttonInteractor = buttonInteractor;
        this.commentInteractor = commentInteractor;
        PublishSubject<Unit> subject = PublishSubject.create();
        this.keyboardCloseEventsSubject = subject;
    }
}
