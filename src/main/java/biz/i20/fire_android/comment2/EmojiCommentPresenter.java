package biz.i20.fire_android.comment2;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.time.ntp.Clock;
import biz.i20.fire_android.emoji.EmojiData;

import g.d.r;

import java.util.HashMap;

/**
 * Presenter behind the emoji comment box. A send needs both the broadcast id and the time typing
 * began; if either is missing, it does nothing.
 */
public final class EmojiCommentPresenter
implements CommentInputView
{
    private final Clock timeProvider;
    private final UserRepository labelService;
    private final g.d.o0.a<CharSequence> commentSubject;
    /**
     * Null while the comment is empty. It is set in seconds from timeProvider once the length
     * turns positive.
     */
    private Long lastTimestamp;
    /**
     * Null until the first broadcast arrives. After that it always holds the id from the latest
     * broadcast.
     */
    private Integer broadcastCount;
    private final g.d.o0.b<kotlin.a0> commentSendedSubject;
    private final g.d.o0.a<kotlin.a0> newLabelSubject;
    public r<CharSequence> getComment()
    {
        r<CharSequence> hidden = this.commentSubject.h0();
        kotlin.h0.d.l_2.f(hidden, "commentSubject.hide()");
        return hidden;
    }
    
    public r<Integer> getCommentLength() {
        r<Integer> lengths = this.getComment().o0(LengthMapper.INSTANCE);
        kotlin.h0.d.l_2.f(lengths, "getComment().map { it.length }");
        return lengths;
    }
    
    public r<Boolean> observeCanSend() {
        // TrimMapper runs before NonEmptyFilter so whitespace alone does not enable sending.
        r<Boolean> canSend = this.commentSubject.o0(TrimMapper.INSTANCE).o0(NonEmptyFilter.INSTANCE).E();
        final String expression = "commentSubject.map { it.\u2026 }.distinctUntilChanged()";
        kotlin.h0.d.l_2.f(canSend, expression);
        return canSend;
    }
    
    @Override
    public r<Boolean> observeCommentEnabled() {
        return this.observeCanSend();
    }
    
    public int getMaxCommentLength() {
        return CommentInputView.CONFIG.getMaxCommentLength();
    }
    
    public r<kotlin.a0> observeNewLabel() {
        r<kotlin.a0> hidden = this.newLabelSubject.h0();
        kotlin.h0.d.l_2.f(hidden, "newLabelSubject.hide()");
        return hidden;
    }
    
    @Override
    public void setComment(final CharSequence comment) {
        kotlin.h0.d.l_2.g(comment, "comment");
        this.commentSubject.d(kotlin.o0.j_2.F0(comment, this.getMaxCommentLength()));
    }
    
    @Override
    public r<kotlin.a0> observeCommentSent() {
        r<kotlin.a0> hidden = this.commentSendedSubject.h0();
        kotlin.h0.d.l_2.f(hidden, "commentSendedSubject.hide()");
        return hidden;
    }
    
    @Override
    public void resetComment() {
        // Passes no emoji, so the built request carries a null EmojiData. Like any send, it does
        // nothing until both fields are set.
        this.sendComment(null);
    }
    
    // Sends the current comment only once both the broadcast and the typing start time are known.
    private final void sendComment(final EmojiData emojiData) {
        if (this.broadcastCount != null) {
            final int count = this.broadcastCount;
            if (this.lastTimestamp != null) {
                final long timestamp = this.lastTimestamp;
                final Object errorHandler = ReportErrorHandler.INSTANCE;
                // Clearing the box drives the length to zero, which resets lastTimestamp. The
                // timestamp and count are copied into locals first so the request still carries
                // them.
                this.getComment().U().v(ToStringMapper.INSTANCE).j(new ClearCommentConsumer<>(count, this, emojiData)).j(new EmitNewLabelConsumer<>(count, this, emojiData)).v(new ToEmojiStateParamMapper<>(timestamp, count, this, emojiData)).G(new SendLabelConsumer<>(count, this, emojiData), (g.d.h0.f_2) ((errorHandler != null) ? new FunctionConsumer((kotlin.h0.c.l_2) errorHandler) : errorHandler));
            }
        }
    }
    
    private final void sendLabel(final ActEventRequest actEventRequest) {
        // Signals observeNewLabel subscribers before the request starts, so they are told even if
        // the request later fails.
        this.newLabelSubject.d(kotlin.a0.a);
        final r labelRequest = this.labelService.fetchProfile(actEventRequest).N();
        // Failed requests go through RetryOnErrorMapper, which waits ten seconds via DelayedRetry
        // after each error.
        final r retryingRequest = labelRequest.F0(RetryOnErrorMapper.INSTANCE);
        final NoOpConsumer onSuccess = NoOpConsumer.INSTANCE;
        final ReportErrorConsumer errorHandler = ReportErrorConsumer.INSTANCE;
        // The reply is dropped by NoOpConsumer. Errors that remain are only passed to
        // ReportErrorConsumer.
        retryingRequest.Q0(onSuccess, (g.d.h0.f_2) ((errorHandler != null) ? new LambdaConsumer(errorHandler) : errorHandler));
    }
    
    /**
     * Static accessors let the helper classes in this package reach private state.
     */
    public static final g.d.o0.b<kotlin.a0> getCommentSendedSubject(final EmojiCommentPresenter presenter) {
        return presenter.commentSendedSubject;
    }
    
    public static final Clock getTimeProvider(final EmojiCommentPresenter presenter) {
        return presenter.timeProvider;
    }
    
    /**
     * Bridge used by SendLabelConsumer to reach the private sendLabel.
     */
    public static final void onLabelSelected(final EmojiCommentPresenter presenter, final ActEventRequest actEventRequest) {
        presenter.sendLabel(actEventRequest);
    }
    
    public EmojiCommentPresenter(final Clock timeProvider, final UserRepository labelService, final CurrentBroadcastProvider currentBroadcastProvider) {
        kotlin.h0.d.l_2.g(timeProvider, "timeProvider");
        kotlin.h0.d.l_2.g(labelService, "labelService");
        kotlin.h0.d.l_2.g(currentBroadcastProvider, "currentBroadcastProvider");
        this.timeProvider = timeProvider;
        this.labelService = labelService;
        // Starts as "" so getComment() and observeCanSend() have a value before the first
        // setComment.
        final g.d.o0.a<CharSequence> defaultComment = g.d.o0.a.s1("");
        kotlin.h0.d.l_2.f(defaultComment, "BehaviorSubject.createDefault(\"\")");
        this.commentSubject = defaultComment;
        // created but never used
        final g.d.o0.b emojiStateSubject = g.d.o0.b.r1();
        kotlin.h0.d.l_2.f(emojiStateSubject, "PublishSubject.create<EmojiStateParam>()");
        final HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        final g.d.o0.b<kotlin.a0> sendedSubject = g.d.o0.b.r1();
        kotlin.h0.d.l_2.f(sendedSubject, "PublishSubject.create<Unit>()");
        this.commentSendedSubject = sendedSubject;
        final g.d.o0.a<kotlin.a0> labelSubject = g.d.o0.a.r1();
        kotlin.h0.d.l_2.f(labelSubject, "BehaviorSubject.create<Unit>()");
        this.newLabelSubject = labelSubject;
        // Remembers when the user started typing; cleared when the comment becomes empty.
        this.getCommentLength().o0(CountIsPositive.INSTANCE).E().P0(new g.d.h0.f_2<Boolean>() {
            @Override
            public final void h(final Boolean hasComment) {
                final EmojiCommentPresenter presenter = EmojiCommentPresenter.this;
                kotlin.h0.d.l_2.f(hasComment, "it");
                // Stored in seconds, as returned by getTimeSeconds(). This is the timestamp later
                // placed in the request.
                presenter.lastTimestamp = (hasComment ? EmojiCommentPresenter.getTimeProvider(EmojiCommentPresenter.this).getTimeSeconds() : null);
            }
        });
        final Object handler = ReportErrorFunction.INSTANCE;
        // Keeps only the broadcast id, via StateToCountMapper. Errors go to ReportErrorFunction
        // instead of this subscriber.
        currentBroadcastProvider.observeCurrentBroadcast().o0(StateToCountMapper.INSTANCE).E().Q0(new g.d.h0.f_2<Integer>() {
            @Override
            public final void h(final Integer count) {
                final EmojiCommentPresenter presenter = EmojiCommentPresenter.this;
                presenter.broadcastCount = count;
            }
        }, (g.d.h0.f_2) ((handler != null) ? new LambdaConsumer((kotlin.h0.c.l_2) handler) : handler));
    }
}
