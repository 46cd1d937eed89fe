/*
 * Wraps another part with a favorite checkbox placed on one of four sides. createView inflates
 * partial_favorite, attaches the wrapped part inside partWrapper and binds the
 * BookmarkCheckBoxPresenter to the checkbox. It then moves the checkbox within the root
 * LinearLayout according to side. Events reaching this part go to the presenter after the
 * superclass handles them.
 */
package biz.i20.alridor.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialFavoriteBinding;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.component.part.AbstractPart;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FavoritePart extends AbstractPart {
    private final BookmarkCheckBoxPresenter favoriteHelper;
    private final AbstractPart componentPart;

    public enum Side {
        START,
        TOP,
        END,
        BOTTOM
    }

    /**
     * Says where the checkbox sits relative to the wrapped part's view.
     */
    private final Side side;

    public FavoritePart(ViewComponentBase parentComponent, AbstractPart componentPart, Side side) {
        super(parentComponent);
        this.componentPart = componentPart;
        this.side = side;
        // The entity type and id are read from this part's database inside the constructor, so
        // they must be available right after super(parentComponent).
        this.favoriteHelper = new BookmarkCheckBoxPresenter(parentComponent, this.getDatabase().getEntityType(), this.getDatabase().getEntityId());

    }

    // default-argument form: side falls back to END when bit 4 of the mask is set
    public FavoritePart(ViewComponentBase parentComponent, AbstractPart componentPart, Side side, int i, DefaultConstructorMarker defaultConstructorMarker) {

        this(parentComponent, componentPart, (i&4)!=0?Side.END:side);

    }

    /**
     * Example: TOP gives a vertical layout and index 0, putting the checkbox above the other
     * children. END gives a horizontal layout and index 1, putting it after the first remaining
     * child.
     */
    private final void placeFavoriteButton(PartialFavoriteBinding binding, Side side) {
        CheckBox checkbox = binding.favoriteBtn;
        LinearLayout parentLayout = binding.rootLinear;
        // The checkbox must be removed first, because LinearLayout.addView throws
        // IllegalStateException for a view that already has a parent.
        parentLayout.removeView((View) checkbox);
        int orientation;
        switch (side) {
            case END:
            case START:
                // 0 is LinearLayout.HORIZONTAL, so START and END place the checkbox beside the
                // wrapped part; 1 is VERTICAL, so TOP and BOTTOM stack them.
                orientation = 0;
                break;
            case TOP:
            case BOTTOM:
                orientation = 1;
                break;
            default:

                // Unreachable for the four constants; a null side fails earlier, at the switch,
                // with a NullPointerException.
                throw new NoWhenBranchMatchedException();
        }

        parentLayout.setOrientation(orientation);
        int position;
        switch (side) {
            case END:
            case BOTTOM:
                // Index 1 puts the checkbox after the first remaining child, and index 0 puts it
                // before all of them.
                position = 1;
                break;
            case START:
            case TOP:
                position = 0;
                break;
            default:

                throw new NoWhenBranchMatchedException();
        }

        parentLayout.addView((View) checkbox, position);
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // returned root.
        PartialFavoriteBinding b = (PartialFavoriteBinding) DataBindingUtil.inflate(inflater, LayoutIds.partial_favorite, parent, false);
        // The wrapped part's view goes in before the checkbox is placed, so the placement works on
        // the final set of children.
        this.componentPart.attach(b.partWrapper);

        this.favoriteHelper.bind((CheckBox) b.favoriteBtn);
        this.placeFavoriteButton(b, this.side);
        View view = b.getRoot();
        // The root is stored on the part, so later calls can reach it through getRoot.
        this.setRoot(view);
        return this.getRoot();
    }


    @Override
    public void onEvent(Event eventObject) {
        super.onEvent(eventObject);
        // The presenter sees each event only after the superclass has handled it.
        this.favoriteHelper.onFavoriteEvent(eventObject);
    }


    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        this.favoriteHelper.unbind();
    }
}
