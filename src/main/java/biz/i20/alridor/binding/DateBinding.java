/*
 * Binds a date header layout. The constructor finds the root FrameLayout and the date TextView,
 * passes the text view to DateBaseBinding and schedules a first rebind. It accepts only the
 * viewModel variable, a DateHeaderViewHolder, and setViewModel ignores it, so executeBindings has
 * nothing to write and just clears the dirty flags.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.b1.q.l.post.DateHeaderViewHolder;

public class DateBinding extends DateBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the date view is found by id, at slot 1. Slot 0 is the root, which gives mapBindings 2
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.date, 1);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits stay set until invalidateAll narrows the value to 0x2, and hasPendingBindings
     * returns true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate all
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than viewModel return false. A value that is not a DateHeaderViewHolder fails
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DateHeaderViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DateHeaderViewHolder viewModel) {
        // nothing in this layout is bound to the variable
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so a pass only marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
