/*
 * Contract for the comment input: enabled state, sent events, and setting or resetting text, plus
 * one shared configuration.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Observable;

import kotlin.Unit;

public interface CommentInputView {
    CommentInputView.CommentConfig CONFIG = CommentConfig.INSTANCE;

    Observable<Boolean> observeCommentEnabled();

    Observable<Unit> observeCommentSent();

    void resetComment();

    void setComment(CharSequence comment);

    /**
     * Singleton with fixed limits: a 320-character maximum and a 400 ms throttle. The controller
     * divides the throttle by 1.5 to delay its sent events.
     */
    public static final class CommentConfig {
        private static final int MAX_LENGTH = 320;
        private static final long THROTTLE_MS = 400L;
        static final CommentInputView.CommentConfig INSTANCE;

        public final long getThrottleMs() {
            return THROTTLE_MS;
        }

        public final int getMaxLength() {
            return MAX_LENGTH;
        }

        private CommentConfig() {
        }

        static {
            CommentInputView.CommentConfig config = new CommentInputView.CommentConfig();
            INSTANCE = config;
        }
    }
}
