/*
 * Shows or hides a root FrameLayout from one boolean variable. setVisible, reached directly or
 * through setVariable with BR.visible, stores the value and sets dirty bit 0x1. executeBindings
 * then passes the value to CompoundDrawableTinter.setVisibleOrGone on the root. There are no
 * observable fields, so changes arrive only through the setter or invalidateAll.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class VisibilityFrameBindingImpl extends FlagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so mapBindings fills a one-slot array holding just the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;

    public VisibilityFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private VisibilityFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a pass; the 0x3 check in executeBindings makes it reapply the current
                // flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.visible == variableId) {
            // Unboxing throws NullPointerException if null is passed for BR.visible.
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(boolean Visible) {
        this.flag = Visible;
        synchronized(this) {
            // Bit 0x1 records the change; notifyPropertyChanged then informs observers of this
            // binding before the pass is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the mask is cleared, so a setVisible that races with this pass is either
        // picked up now or leaves bit 0x1 set for another pass.
        boolean Visible = this.flag;

        if ((dirtyFlags & 0x3L) != 0) {

            // Before any setVisible call, flag is false, so the first pass passes false to
            // setVisibleOrGone.
            CompoundDrawableTinter.setVisibleOrGone(this.mboundView0, Visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @androidx.annotation.Nullable
    private boolean flag;
    /* flag mapping
        flag 0 (0x1L): Visible
        flag 1 (0x2L): null
    flag mapping end*/
}
