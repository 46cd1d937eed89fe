/*
 * Wraps a Brick and its owning Component so subclasses can build and fill a card view for it.
 * FACTORY picks ImageBrickView when the brick's image id is positive and TextBrickView otherwise.
 * Callers then call createView, which stores the inflated view through setRoot, and afterwards
 * bind, which fills it in. Subclasses share computeGravity for title alignment and handleClick for
 * the click action.
 */
package biz.i20.alridor.brick.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.filterblock.Brick;
import biz.i20.alridor.stream.FavoritesKt;

import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.NoWhenBranchMatchedException;

/**
 * A view for a [Brick].
 */
public abstract class BrickView {
    /**
     * Passed along with the brick's action data when a click opens favorites.
     */
    private final Component context;
    private final Brick brick;
    public View root;

    public BrickView(Component c, Brick brick) {
        this.context = c;
        this.brick = brick;
    }

    public abstract View createView(Context ctx);

    public void bind() {
    }

    /**
     * Compute the gravity from the alignment
     */
    protected final int computeGravity() {
        int alignment;

        // Maps LEFT, RIGHT and CENTER to horizontal gravity; any other alignment throws
        // NoWhenBranchMatchedException.
        switch (getBrick().getAlignment()) {
            case LEFT:   alignment = Gravity.LEFT;
                         break;
            case RIGHT:  alignment = Gravity.RIGHT;
                         break;
            case CENTER: alignment = Gravity.CENTER_HORIZONTAL;
                         break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Vertical centering is always ORed in, so LEFT yields Gravity.LEFT |
        // Gravity.CENTER_VERTICAL.
        return alignment | Gravity.CENTER_VERTICAL;
    }

    /**
     * Handle clicks on the brick view.
     */
    protected final void handleClick() {
        ActionViewModel action = brick.getData();

        // A brick with no action data ignores clicks.
        if (action != null) {
            FavoritesKt.showFavoritesFromComponent(action, context);
        }
    }

    public final Brick getBrick() {
        return this.brick;
    }

    public final View getRoot() {
        // Null until createView calls setRoot, or until something writes the public field
        // directly.
        View view = this.root;

        return view;
    }

    public final void setRoot(View root) {
        this.root = root;
    }

    public static final class Factory {
        public final BrickView create(Component c, Brick brick) {
            // whether the brick uses an image or text
            int mode = brick.getImageId() > 0 ? 1 : 0;

            // An image id of 5 gives mode 1 and an ImageBrickView; an id of 0 or a negative id
            // gives a TextBrickView.
            if (mode != 0) {
                return new ImageBrickView(c, brick);
            } else {
                return new TextBrickView(c, brick);
            }
        }

        private Factory() {
        }
    }

    public static final Factory FACTORY = new Factory();
}
