/*
 * Binds a dialog button bar: a ConstraintLayout root holding a negative and a positive
 * MaterialButton, found by id into slots 1 and 2 and handed to the superclass in that order.
 * Nothing is observed and no variable is stored, so the only state is a dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.alridor.ids.ViewIds;

public class DialogButtonsBinding extends DualButtonBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 1;
     * any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public DialogButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the root, and 1 and 2 come from the id table in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View view, Object bindings[]) {
        super(bindingComponent, view, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.negative_button, 1);
        sViewsWithIds.put(ViewIds.positive_button, 2);
    }


}
