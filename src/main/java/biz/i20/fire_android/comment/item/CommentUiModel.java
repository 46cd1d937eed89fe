/*
 * Holds the fixed display settings for one comment row, together with a mutable expand flag.
 * CommentViewHolder reads these values when binding. ExpandToggleListener and ExpandStateObserver
 * share the expandState observable: one flips the collapsed state and the other applies it.
 */
package biz.i20.fire_android.comment.item;

import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.observable.BooleanObservable;

/**
 * The comment/expression to show.
 */
public final class CommentUiModel {
    private final UserComment comment;
    private final boolean showMenu;
    private final int color;
    /**
     * When true, the view holder limits the title to four lines on each bind.
     */
    private final boolean collapsible;
    private final boolean highlighted;

    /**
     * Created per model and starting false (collapsed), so the expand state lives with this model
     * rather than with whichever recycled view holder shows it.
     */
    private final BooleanObservable expandState;

    /**
     *
     * @param userComment The actual comment data
     * @param showMenu Whether the comment settings button is shown.
     * @param color Tint of the action bar.
     */
    public CommentUiModel(UserComment userComment, boolean showMenu, int color, boolean collapsible, boolean highlighted) {
        comment = userComment;
        this.showMenu = showMenu;
        this.color = color;
        this.collapsible = collapsible;
        this.highlighted = highlighted;

        expandState = new BooleanObservable(false);
    }

    public final int getColor() {
        return color;
    }

    public final BooleanObservable getExpandState() {
        return expandState;
    }

    public final boolean isCollapsible() {
        return collapsible;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final boolean isShowMenu() {
        return showMenu;
    }

    public final UserComment getComment() {
        return comment;
    }
}
