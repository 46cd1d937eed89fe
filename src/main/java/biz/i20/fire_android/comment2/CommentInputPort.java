/*
 * Narrow contract for keyboard-close signals, emoji button state and hiding the emoji panel.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Observable;

import kotlin.Unit;

public interface CommentInputPort {
    Observable<Unit> closeEvents();

    Observable<Boolean> emojiButtonState();

    void hideEmojiPanel();

    void notifyKeyboardClosed();
}
