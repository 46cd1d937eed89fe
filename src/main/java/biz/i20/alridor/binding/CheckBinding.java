/*
 * Binds a card with an image, an overlay, a check box and a text view to a PlaybackController, and
 * its only work is routing clicks. The constructor creates two PositionClickListener objects with
 * ids 2 and 1. A full invalidate (dirty bit 2) makes executeBindings attach them to the image and
 * the overlay. Each click comes back through onItemClick, which picks onImageClick or
 * onOverlayClick by id. setViewModel only replaces the field that onItemClick reads, so the
 * listeners never need to be attached again.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.poll.choice.item.PlaybackController;

public class CheckBinding extends PartialPollImageBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final CardView card;

    @Nullable
    private final View.OnClickListener decrementListener;

    @Nullable
    private final View.OnClickListener incrementListener;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The cb and text ids fill slots 3 and 4 of the array that mapBindings returns, and the
        // constructor casts those slots to CheckBox and TextView, so the slot numbers, the casts
        // and the count 5 must change together.
        VIEWS_WITH_IDS.put(ViewIds.cb, 3);
        VIEWS_WITH_IDS.put(ViewIds.text, 4);
    }

    public CheckBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private CheckBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[3], (android.widget.ImageView) bindings[2], (android.view.View) bindings[1], (android.widget.TextView) bindings[4]);
        // -1 sets every bit only until invalidateAll at the end of the constructor replaces the
        // flags with 2.
        this.dirtyFlags = -1L;
        // Each bound view has its tag cleared after mapping, as the card and overlay do below;
        // setRootTag then tags the root with this binding.
        this.image.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        // Id 2 ends up on the image and id 1 on the overlay (see executeBindings), and onItemClick
        // turns them into onImageClick and onOverlayClick, so swapping these ids swaps the two
        // actions.
        this.decrementListener = new PositionClickListener(this, 2);
        this.incrementListener = new PositionClickListener(this, 1);
        // Requests the first rebind, in which bit 2 attaches both listeners.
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
            // Bit 2 stands for a full rebind and is the only bit executeBindings acts on.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call passes 0 observable slots, so nothing is registered and no change ever
        // needs handling.
        return false;
    }

    @Override
    public final void onItemClick(final int id, final View view) {
        boolean viewModelNull = false;
        // Ids other than 1 and 2 are ignored; a null viewModel ignores every click.
        if (id != 1) {
            if (id == 2) {
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onImageClick();
                }
            }
        }
        else {
            viewModelNull = viewModel != null;
            if (viewModelNull) {
                viewModel.onOverlayClick();
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((PlaybackController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final PlaybackController ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            // Marks the viewModel changed, but executeBindings does nothing for bit 1 alone.
            dirtyFlags |= 1;
        }
        // Tells observers of this binding that viewModel changed, then schedules a pass that, with
        // only bit 1 set, leaves the views alone.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the same lock that invalidateAll and
            // setViewModel use, so a bit set during the pass is kept for the next pass. For
            // example, flags of 3 (construction plus setViewModel) attach the listeners, while
            // flags of 1 do nothing.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.image.setOnClickListener(this.decrementListener);
            this.overlay.setOnClickListener(this.incrementListener);
        }
    }
}
