/*
 * Binds a settings row whose title, value and arrow views are found by id into slots 1 to 3 and
 * passed to DetailBinding, with the ConstraintLayout root in slot 0. No variable is bound to any
 * view. The single dirty bit 0x1 only tracks a pending full refresh, and executeBindings just
 * clears it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class SettingsRowBinding extends DetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = new SparseIntArray();
        sViewIdSparseArray.put(ViewIds.title, 1);
        sViewIdSparseArray.put(ViewIds.value, 2);
        sViewIdSparseArray.put(ViewIds.arrow, 3);
    }
    /**
     * Starts with all bits set and is narrowed to 0x1 by the constructor's invalidateAll;
     * hasPendingBindings stays true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout mRootLayout;

    public SettingsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedBindings, sViewIdSparseArray));
    }
    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the three child views are located by id, not by tag.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all this pass does, and it is what makes
        // hasPendingBindings report false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
