/*
 * Drives the root layout's setVisibleOrGone call from one boolean. setLoading stores the flag and
 * raises dirty bit 1, and invalidateAll raises bit 2. executeBindings passes the stored flag to
 * the root layout whenever either bit is set.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.talretix.fire_android.ViewIds;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProgressBarBindingImpl extends ProgressBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progress, 1);
    }
    private final ConstraintLayout mRootLayout;

    /**
     * Bit 1 means a new loading flag and bit 2 a full invalidation; both lie inside the 0x3 mask
     * that executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialProgressBar) bindings[1]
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
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        if (BR.visible == variableId) {
            // The variable id is BR.visible. A null Boolean fails with NullPointerException when
            // unboxed for setLoading.
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(boolean Loading) {
        // There is no check against the old value, so setting the same flag again still raises bit
        // 1 and schedules a pass.
        this.isLoading = Loading;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read after the flags are taken, so a pass uses the newest value even if several
        // setLoading calls came before it. Before any setLoading call the field is false, so the
        // first pass after construction passes false.
        boolean isLoading = this.isLoading;
        if (((dirtyFlags & 0x3L)) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.mRootLayout, isLoading);
        }
    }
}
