/*
 * Holds the text of a comment input and sends it as a label request, together with the current
 * broadcast id and the time typing began. The constructor starts two subscriptions. One records
 * the clock time when the comment turns non-empty and clears it when it empties. The other keeps
 * the latest broadcast id. sendComment snapshots the text, clears the input, signals
 * observeCommentSent and builds an ActEventRequest. It hands that request to sendLabel, which
 * signals observeNewLabel and calls createLabel with retries. Until both id and time are known, a
 * send does nothing.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.time.ntp.Clock;
import biz.i20.fire_android.emoji.EmojiData;

import io.reactivex.Observable;

import java.util.HashMap;

public final class EmojiCommentPresenter
implements CommentInputView
{
    private final Clock timeProvider;
    private final UserRepository labelService;
    /**
     * Always holds a value, starting at "", so firstOrError in sendComment and new subscribers of
     * getComment get the current text at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<CharSequence> commentSubject;
    private Long lastTimestamp;
    /**
     * Null until the broadcast provider first emits; sendComment does nothing while it is null.
     */
    private Integer broadcastCount;
    /**
     * A PublishSubject, so only observers subscribed at the moment of a send hear about it.
     */
    private final io.reactivex.subjects.PublishSubject<kotlin.Unit> commentSendedSubject;
    /**
     * Created without a default: a new observer gets nothing until the first label is sent, then
     * gets the latest signal at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<kotlin.Unit> newLabelSubject;
    /**
     * The subscription to the broadcast polling; whoever builds the presenter disposes it when the
     * screen is destroyed.
     */
    private final io.reactivex.disposables.Disposable broadcastDisposable;
    public io.reactivex.disposables.Disposable getBroadcastDisposable() {
        return this.broadcastDisposable;
    }
    
    public Observable<CharSequence> getComment()
    {
        Observable<CharSequence> hidden = this.commentSubject.hide();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hidden, "commentSubject.hide()");
        return hidden;
    }
    
    public Observable<Integer> getCommentLength() {
        Observable<Integer> lengths = this.getComment().map(LengthMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lengths, "getComment().map { it.length }");
        return lengths;
    }
    
    public Observable<Boolean> observeCanSend() {
        // Trims, then checks emptiness: "  " gives false and "a" gives true; equal results in a
        // row are dropped, so each keystroke does not re-emit.
        Observable<Boolean> canSend = this.commentSubject.map(TrimMapper.INSTANCE).map(NonEmptyFilter.INSTANCE).distinctUntilChanged();
        final String expression = "commentSubject.map { it.\u2026 }.distinctUntilChanged()";
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(canSend, expression);
        return canSend;
    }
    
    @Override
    public Observable<Boolean> observeCommentEnabled() {
        return this.observeCanSend();
    }
    
    public int getMaxCommentLength() {
        return CommentInputView.CONFIG.getMaxLength();
    }
    
    public Observable<kotlin.Unit> observeNewLabel() {
        Observable<kotlin.Unit> hidden = this.newLabelSubject.hide();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hidden, "newLabelSubject.hide()");
        return hidden;
    }
    
    @Override
    public void setComment(final CharSequence comment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comment, "comment");
        // take keeps at most the max length in chars: with a limit of 10, a 15-char paste is
        // stored as its first 10, so getCommentLength never exceeds the limit.
        this.commentSubject.onNext(kotlin.text.StringsKt.take(comment, this.getMaxCommentLength()));
    }
    
    @Override
    public Observable<kotlin.Unit> observeCommentSent() {
        Observable<kotlin.Unit> hidden = this.commentSendedSubject.hide();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hidden, "commentSendedSubject.hide()");
        return hidden;
    }
    
    @Override
    public void resetComment() {
        // Runs the full send path with no emoji data, so any current text is sent and then cleared
        // once the broadcast id and typing time are known.
        this.sendComment(null);
    }
    
    // Sends the current comment only once both the broadcast and the typing start time are known.
    private final void sendComment(final EmojiData emojiData) {
        if (this.broadcastCount != null) {
            // Read into locals so the chain uses this moment's id and time even if the fields
            // change while it runs.
            final int count = this.broadcastCount;
            if (this.lastTimestamp != null) {
                final long timestamp = this.lastTimestamp;
                final Object errorHandler = ReportErrorHandler.INSTANCE;
                // firstOrError takes the current text once. Clearing pushes "", which makes the
                // constructor's subscription null lastTimestamp, but the time captured above is
                // still used. The request is built after the clear and the sent signal, then
                // handed to sendLabel; errors are logged.
                this.getComment().firstOrError().map(ToStringMapper.INSTANCE).doOnSuccess(new ClearCommentConsumer<>(count, this, emojiData)).doOnSuccess(new EmitNewLabelConsumer<>(count, this, emojiData)).map(new ToEmojiStateParamMapper<>(timestamp, count, this, emojiData)).subscribe(new SendLabelConsumer<>(count, this, emojiData), (io.reactivex.functions.Consumer) ((errorHandler != null) ? new FunctionConsumer((kotlin.jvm.functions.Function1) errorHandler) : errorHandler));
            }
        }
    }
    
    private final void sendLabel(final ActEventRequest actEventRequest) {
        // The label signal comes before the request, so observers see it even if createLabel
        // fails.
        this.newLabelSubject.onNext(kotlin.Unit.INSTANCE);
        final Observable labelRequest = this.labelService.createLabel(actEventRequest).toObservable();
        // Each error resubscribes createLabel ten seconds later, so a failing request is tried
        // again for as long as it keeps failing.
        final Observable retryingRequest = labelRequest.retryWhen(RetryOnErrorMapper.INSTANCE);
        final NoOpConsumer onSuccess = NoOpConsumer.INSTANCE;
        final ReportErrorConsumer errorHandler = ReportErrorConsumer.INSTANCE;
        retryingRequest.subscribe(onSuccess, (io.reactivex.functions.Consumer) ((errorHandler != null) ? new LambdaConsumer(errorHandler) : errorHandler));
    }
    
    /**
     * Static accessors let the helper classes in this package reach private state.
     */
    public static final io.reactivex.subjects.PublishSubject<kotlin.Unit> getCommentSendedSubject(final EmojiCommentPresenter presenter) {
        return presenter.commentSendedSubject;
    }
    
    public static final Clock getTimeProvider(final EmojiCommentPresenter presenter) {
        return presenter.timeProvider;
    }
    
    public static final void onLabelSelected(final EmojiCommentPresenter presenter, final ActEventRequest actEventRequest) {
        presenter.sendLabel(actEventRequest);
    }
    
    public EmojiCommentPresenter(final Clock timeProvider, final UserRepository labelService, final CurrentBroadcastProvider currentBroadcastProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelService, "labelService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentBroadcastProvider, "currentBroadcastProvider");
        this.timeProvider = timeProvider;
        this.labelService = labelService;
        final io.reactivex.subjects.BehaviorSubject<CharSequence> defaultComment = io.reactivex.subjects.BehaviorSubject.createDefault("");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultComment, "BehaviorSubject.createDefault(\"\")");
        this.commentSubject = defaultComment;
        // created but never used
        final io.reactivex.subjects.PublishSubject emojiStateSubject = io.reactivex.subjects.PublishSubject.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emojiStateSubject, "PublishSubject.create<EmojiStateParam>()");
        final HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        final io.reactivex.subjects.PublishSubject<kotlin.Unit> sendedSubject = io.reactivex.subjects.PublishSubject.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sendedSubject, "PublishSubject.create<Unit>()");
        this.commentSendedSubject = sendedSubject;
        final io.reactivex.subjects.BehaviorSubject<kotlin.Unit> labelSubject = io.reactivex.subjects.BehaviorSubject.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(labelSubject, "BehaviorSubject.create<Unit>()");
        this.newLabelSubject = labelSubject;
        // Remembers when the user started typing; cleared when the comment becomes empty.
        this.getCommentLength().map(CountIsPositive.INSTANCE).distinctUntilChanged().subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public final void accept(final Boolean hasComment) {
                final EmojiCommentPresenter presenter = EmojiCommentPresenter.this;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hasComment, "it");
                // Only empty/non-empty changes reach here: typing "a" at 100 s stores 100, typing
                // "ab" at 105 s keeps 100, and deleting all stores null.
                presenter.lastTimestamp = (hasComment ? EmojiCommentPresenter.getTimeProvider(EmojiCommentPresenter.this).getTimeSeconds() : null);
            }
        });
        final Object handler = ReportErrorFunction.INSTANCE;
        // Each current broadcast is reduced to its id, and only changed ids are stored; errors are
        // logged with Timber.
        this.broadcastDisposable = currentBroadcastProvider.observeCurrentBroadcast().map(StateToCountMapper.INSTANCE).distinctUntilChanged().subscribe(new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public final void accept(final Integer count) {
                final EmojiCommentPresenter presenter = EmojiCommentPresenter.this;
                presenter.broadcastCount = count;
            }
        }, (io.reactivex.functions.Consumer) ((handler != null) ? new LambdaConsumer((kotlin.jvm.functions.Function1) handler) : handler));
    }
}
