/*
 * Supplies the playback time for a new comment. setCommentTime keeps the live position, and
 * focusing the input freezes it as pending, so the comment keeps the time at which typing began.
 * Losing focus with blank text drops the freeze. Example: the live position is 5000 at focus and
 * then 9000, and getTime returns 5000.
 */
package biz.i20.fire_android.comment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CommentTimer {
    private final ActCommentInteractor interactor;
    private Long commentTime;
    private Long pendingTime;

    public CommentTimer(ActCommentInteractor actCommentInteractor) {
        Intrinsics.checkNotNullParameter(actCommentInteractor, "actCommentInteractor");
        this.interactor = actCommentInteractor;
    }

    private final void clearPending() {
        this.pendingTime = null;
    }

    private final void savePending() {
        this.pendingTime = this.commentTime;
    }

    public final void onFocusChanged(boolean focus) {
        if (focus) {
            savePending();
        } else {
            CharSequence text = interactor.getText();
            if (text == null || StringsKt.isBlank(text)) {
                clearPending();
            }
        }
    }

    public final Long getTime() {
        Long l = this.pendingTime;
        return l == null ? this.commentTime : l;
    }

    public final void setCommentTime(Long commentTime) {
        this.commentTime = commentTime;
    }
}
