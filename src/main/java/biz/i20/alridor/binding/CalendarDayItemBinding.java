/*
 * Wraps the calendar day item layout for data binding: mapBindings fills three view slots, with
 * the root ConstraintLayout in slot 0 and the date and week_day views found by id into slots 1 and
 * 2, and hands them to PartialDatePagerTabBinding. A single dirty bit, 0x2, marks a full refresh.
 * hasPendingBindings reports that bit, and executeBindings clears it without touching any view.
 * The only variable this binding accepts is BR.model, which must be a DatePagerHolder.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.widget.recyclerviewtablayout.DatePagerHolder;

public class CalendarDayItemBinding extends PartialDatePagerTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = new SparseIntArray();
        sViewIdSparseArray.put(ViewIds.date, 1);
        sViewIdSparseArray.put(ViewIds.week_day, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CalendarDayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedBindings, sViewIdSparseArray));
    }
    private CalendarDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the root's tag after mapBindings has used it; the date and week_day views are
        // looked up by id instead.
        this.layout.setTag(null);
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
                mDirtyFlags = 0x2L;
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
        // Any other id returns false so the caller knows this binding has no such variable; a
        // value that is not a DatePagerHolder throws ClassCastException.
        if (BR.model == variableId) {
            setTabItem((DatePagerHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabItem(@Nullable DatePagerHolder TabItem) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
