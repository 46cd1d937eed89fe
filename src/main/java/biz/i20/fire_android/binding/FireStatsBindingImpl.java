/*
 * Locates the title, fires and users views by id and passes them to the base class without binding
 * any data. setVariable accepts every id and executeBindings only clears the dirty flags. The
 * views therefore keep whatever text the caller writes through the public fields.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.ViewIds;

public class FireStatsBindingImpl extends FireStatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout and the title goes in slot 1. The base constructor receives
        // slots 2, 1 and 3, so fires and users reach their fields.
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.fires, 2);
        sViewsWithIds.put(ViewIds.users, 3);
    }

    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public FireStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FireStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so a caller cannot tell from the result that
        // its variable is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does; it makes hasPendingBindings turn false after the
        // pass that invalidateAll schedules.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
