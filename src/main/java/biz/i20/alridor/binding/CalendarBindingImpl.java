/*
 * Concrete binding for a calendar layout whose root is a ConstraintLayout containing a FrameLayout
 * and a LinearLayout. The public constructor has ViewDataBinding.mapBindings walk the view tree
 * into a three-slot array. The private constructor hands slots 1 and 2 to ContentBinding, keeps
 * slot 0 as the root and schedules a first pass. No expression reads a variable, so a rebind only
 * clears the dirty mask.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

public class CalendarBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot each id lands in: calendar_container goes to 1 and
     * week_container to 2, while slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.calendar_container, 1);
        sViewsWithIds.put(ViewIds.week_container, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public CalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout-processing tag left on the root; setRootTag then stores this binding
        // on the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this layout defines, the entry mapped to null, so
                // invalidating sets it and requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setView((biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(ZalveroCalendarView View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the mask, because no view attribute in this layout depends on a
            // variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
