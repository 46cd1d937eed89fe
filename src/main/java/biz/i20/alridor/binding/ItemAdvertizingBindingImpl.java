/*
 * Keeps only a dirty flag as state. Construction sets the flag through invalidateAll and schedules
 * a rebind. executeBindings just clears the flag, so hasPendingBindings turns false after the
 * first pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding that only wraps the componentSliderRecycler view in slot 0; it has no variables or observables.
 */
public class ItemAdvertizingBindingImpl extends ItemAdvertizingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemAdvertizingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No include or id tables are passed, and mapBindings fills the single slot that becomes
        // the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemAdvertizingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0, (RecyclerView) os[0]);
        // Drops the layout tag that mapBindings used to find this view, now that it is held in a
        // field.
        componentSliderRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so callers see every variable as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
