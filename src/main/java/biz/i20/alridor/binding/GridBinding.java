/*
 * Binds a layout whose only view is a grid and accepts a menu section through the item variable.
 * executeBindings does no view work and only clears the dirty flag.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.component.part.GridMenuSection;

public class GridBinding extends PartialGridMenuBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1;

    public GridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The array has one slot: the grid is the root view at index 0, with no includes and no
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private GridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.gridlayout.widget.GridLayout) bindings[0]);
        this.gridLayout.setTag(null);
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
            // Bit 0x2 marks a full rebind, and hasPendingBindings reports true until the next pass
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.item returns false, which tells the caller the variable does not
        // belong to this layout. A value that is not a GridMenuSection throws ClassCastException.
        if (BR.item == variableId) {
            setItem((GridMenuSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(GridMenuSection Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read; they matter only to hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
