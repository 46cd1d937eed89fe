/*
 * Binds a FrameLayout root that holds a TextView found by ViewIds.empty_message, and accepts a
 * MainEmptyDataInfoHolder under BR.viewModel. setEmptyState keeps nothing and marks no bit, so a
 * rebind only clears the dirty flags. The binding itself never writes to the TextView.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.alridor.synopsis.emptydata.MainEmptyDataInfoHolder;

public class EmptyMessageBinding extends EmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.empty_message, 1);
    }
    private final FrameLayout mboundView0;


    public EmptyMessageBinding(DataBindingComponent bindingComponent,
                               View root) {
        // There are two slots: the tagged root at 0 and the empty_message TextView at 1, which
        // goes to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmptyMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll(); // Invalidate if pending bindings existed.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to the single invalidateAll bit keeps hasPendingBindings true until
                // the next executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // The holder is checked only by the cast: a value of another type throws
        // ClassCastException rather than returning false.
        if (BR.viewModel == variableId) {
            setEmptyState((MainEmptyDataInfoHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEmptyState(MainEmptyDataInfoHolder EmptyState) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read or written here; clearing the flags is all a pass does, with the
            // same result for a full invalidation.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}
