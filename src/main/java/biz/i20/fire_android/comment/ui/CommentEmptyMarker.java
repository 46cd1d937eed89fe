package biz.i20.fire_android.comment.ui;

import android.view.View;

/**
 * Keeps the comment list out of sight while it has no rows.
 */
public final class CommentEmptyMarker {
    public void update(View list, int itemCount) {
        list.setVisibility(itemCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
