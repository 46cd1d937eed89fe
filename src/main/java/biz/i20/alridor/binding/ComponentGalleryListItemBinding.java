/*
 * Binds a card-style gallery list item whose root ConstraintLayout holds a card, an image and a
 * title. The public constructor has mapBindings fill a four-slot array, with the root in slot 0
 * and the views from sViewsWithIds in slots 1 to 3. The private constructor passes those typed
 * views up to CardItemBinding. Setting viewModel goes to setItem, while invalidateAll raises the
 * single dirty flag and executeBindings clears it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ComponentGalleryListItemBinding extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is the root, so numbering
     * starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.card, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.image, 2);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title, 3);
    }
    // views
    private final ConstraintLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public ComponentGalleryListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus the three mapped ids, and the casts below rely on that slot
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentGalleryListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id returns false, so the caller sees the
        // variable was not taken.
        if (BR.viewModel == variableId) {
            setItem((biz.i20.alridor.listitem.GalleryListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(biz.i20.alridor.listitem.GalleryListItem item) {
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
