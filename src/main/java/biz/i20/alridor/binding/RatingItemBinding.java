/*
 * Binds a rating layout (a title, a rating bar, a label, an icon and a submit button in a
 * ConstraintLayout) to a RatingDialogFragment, and its only work is routing clicks. Two
 * PositionClickListener objects with ids 2 and 1 are attached on a full invalidate: the icon gets
 * id 1 and the submit button gets id 2. onItemClick then calls dismissRating or submitRating on
 * whatever viewModel is current.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.rating2.RatingDialogFragment;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingItemBinding extends RatingBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final ConstraintLayout container;

    @NonNull
    private final ImageView icon;

    @Nullable
    private final View.OnClickListener decrementListener;

    @Nullable
    private final View.OnClickListener incrementListener;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.title, 3);
        VIEWS_WITH_IDS.put(ViewIds.rating, 4);
        // The title, rating and label fill slots 3 to 5; the icon at slot 1 and the submit button
        // at slot 2 are not in this id map.
        VIEWS_WITH_IDS.put(ViewIds.label, 5);
    }

    public RatingItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private RatingItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5], (MaterialRatingBar) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // The icon is kept in a field of its own because the superclass constructor does not take
        // slot 1.
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        // submitButton comes from one of the slots passed to super, and its tag is cleared like
        // the other bound views.
        this.submitButton.setTag(null);
        setRootTag(root);
        // Id 2 ends up on submitButton and id 1 on the icon (see executeBindings), and onItemClick
        // maps them to submitRating and dismissRating, so swapping these ids swaps the two
        // actions.
        this.decrementListener = new PositionClickListener(this, 2);
        this.incrementListener = new PositionClickListener(this, 1);
        // The first pass runs with bit 2 set, which attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind and is the only bit executeBindings acts on.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With 0 observable slots passed to super, nothing is ever registered, so no change needs
        // handling.
        return false;
    }

    @Override
    public final void onItemClick(final int id, final View view) {
        boolean viewModelNull = false;
        // Id 1 dismisses and id 2 submits; any other id is ignored, as is a click while the view
        // viewModel is null.
        if (id != 1) {
            if (id == 2) {
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.submitRating();
                }
            }
        } else {
            viewModelNull = viewModel != null;
            if (viewModelNull) {
                viewModel.dismissRating();
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and the value is cast to RatingDialogFragment; a
        // non-null value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((RatingDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final RatingDialogFragment ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 marks a view viewModel change, but executeBindings acts only on bit 2, so setting
            // the viewModel does not reattach the listeners.
            dirtyFlags |= 1;
        }
        // Tells observers of this binding that viewModel changed before scheduling the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the same lock that setViewModel and
            // invalidateAll use, so a bit set during the pass survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are set only on a full invalidate; they are fixed objects that read viewModel
        // at click time, so a later viewModel change still reaches them.
        if ((dirtyFlags & 2) != 0) {
            // Example: right after construction the flags hold 2 (3 if setViewModel also ran), so
            // bit 2 is set and both listeners are attached.
            this.icon.setOnClickListener(this.incrementListener);
            this.submitButton.setOnClickListener(this.decrementListener);
        }
    }
}
