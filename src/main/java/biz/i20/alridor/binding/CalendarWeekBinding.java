/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout calendar container and a
 * LinearLayout week container, and passes both containers to FrameLinearBinding. No view here
 * depends on bound data. executeBindings only clears the dirty flags that the constructor's
 * invalidateAll set to 0x2, and setVariable accepts BR.model by passing it to setScreen.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.TestActivity;

public class CalendarWeekBinding extends FrameLinearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are found by id. mapBindings is sized 3 so that slot 0 can hold the
        // ConstraintLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.calendar_container, 1);
        sViewsWithIds.put(ViewIds.week_container, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * All bits are set at first. The constructor's invalidateAll replaces this with 0x2, and
     * executeBindings later resets it to zero, after which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1;

    public CalendarWeekBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarWeekBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setScreen((TestActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScreen(@Nullable TestActivity Screen) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
