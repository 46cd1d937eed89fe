package biz.i20.fire_android.comment.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * The place of the comment input under a player: the view the section's input goes into.
 */
public final class CommentContainerHolder {
    private final View view;

    public CommentContainerHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The container as a group the input can be added to, or null when the view holds none. */
    public ViewGroup getContainer() {
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }
}
