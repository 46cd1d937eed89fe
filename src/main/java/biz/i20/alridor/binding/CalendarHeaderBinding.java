/*
 * Binds a calendar day header whose single view is the root TextView, exposed as day. The layout
 * declares a model variable but uses no expressions. So setModel stores nothing, no fields are
 * observed, and executeBindings only clears the pending flag. Bit 0x2 set by invalidateAll is the
 * only state, and it makes hasPendingBindings report true until the next binding pass.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class CalendarHeaderBinding extends ZalveroCalendarDayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id: the single slot is the root view itself.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CalendarHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CalendarHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means nothing is ever registered for change notifications, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The root TextView's tag is cleared after mapBindings has used it.
        this.day.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is reported as set even though setModel keeps no reference. A caller gets true
        // but no later binding depends on the value.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the model is not bound by this layout
    public void setModel(@Nullable biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer Model) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock and nothing follows, because the layout has no
        // bound values to write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
