/*
 * Holds the views of a favorite part layout (a LinearLayout root, a FrameLayout wrapper and a
 * CheckBox) but binds no data to them. setVariable accepts the viewModel id, setViewModel has an
 * empty body, and executeBindings only clears the dirty flags. The class therefore serves as a
 * typed holder for the views that mapBindings finds.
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
import biz.i20.alridor.favorite.FavoritePart;

public class FavoriteBinding extends PartialFavoriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 1 is cast to FrameLayout and slot 2 to CheckBox in the super call, and slot 0 is
        // the root LinearLayout, so the map, the casts and the count 3 must stay in step.
        VIEWS_WITH_IDS.put(ViewIds.part_wrapper, 1);
        VIEWS_WITH_IDS.put(ViewIds.favorite_btn, 2);
    }

    public FavoriteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private FavoriteBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2], (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[0]);
        // -1 marks everything dirty until invalidateAll below replaces the flags with 2.
        this.dirtyFlags = -1L;
        this.partWrapper.setTag(null);
        setRootTag(root);
        // Sets bit 2 and requests a rebind, whose pass only clears the flags.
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
        // Returns true for the viewModel id, but setViewModel keeps nothing, so the value has no
        // effect on the views.
        if (BR.viewModel == variableId) {
            setViewModel((FavoritePart) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final FavoritePart ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, a pass only resets the flags, so hasPendingBindings
            // reports false afterward.
            this.dirtyFlags = 0;
        }
    }
}
