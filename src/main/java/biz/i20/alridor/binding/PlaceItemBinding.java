/*
 * Holds the views of a place list card (an icon, a spacer, a badge, a divider, a title, an address
 * and an arrow inside a MaterialCardView) for a PlaceListItem, but binds no data to them.
 * setViewModel has an empty body, and executeBindings only clears the flags that invalidateAll
 * sets. The class therefore serves as a typed holder for the views that mapBindings finds.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.place.list.item.PlaceListItem;

public class PlaceItemBinding extends CardHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.place_icon, 1);
        VIEWS_WITH_IDS.put(ViewIds.icon_space, 2);
        VIEWS_WITH_IDS.put(ViewIds.badge, 3);
        VIEWS_WITH_IDS.put(ViewIds.divider, 4);
        VIEWS_WITH_IDS.put(ViewIds.title, 5);
        VIEWS_WITH_IDS.put(ViewIds.address, 6);
        // The seven ids fill slots 1 to 7 and the root card is slot 0, which gives the count 8
        // passed to mapBindings.
        VIEWS_WITH_IDS.put(ViewIds.arrow, 7);
    }

    public PlaceItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private PlaceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The super call takes the slots out of order (6, 7, 3, 0, 4, 2, 1, 5), so each cast must
        // stay paired with the view its id maps to above.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[3], (com.google.android.material.card.MaterialCardView) bindings[0], (android.view.View) bindings[4], (android.widget.Space) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[5]);
        this.dirtyFlags = -1L;
        // cardItem is the root card from slot 0; its tag is cleared before setRootTag tags the
        // root with this binding.
        this.cardItem.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the full-rebind bit, and the next pass clears it without touching any view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Returns true for the viewModel id, but setViewModel keeps nothing, so the views are not
        // affected.
        if (BR.viewModel == variableId) {
            setViewModel((PlaceListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final PlaceListItem ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
