/*
 * Flips the comment model's expand flag on each click. The view holder attaches this listener to
 * the subtitle text, and the flag's change listener then updates the title.
 */
package biz.i20.fire_android.comment.item;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {
    final CommentUiModel userComment;

    ExpandToggleListener(CommentUiModel userComment) {
        this.userComment = userComment;
    }

    @Override
    public final void onClick(View view) {
        userComment.getExpandState().set(!userComment.getExpandState().get());
    }
}
