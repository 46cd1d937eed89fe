/*
 * Concrete binding for a ConstraintLayout that includes the same time-part layout twice, plus a
 * divider view. It has no variables of its own. Its work is to keep the two nested DateTimeBinding
 * objects in step with it, invalidating, checking and executing both whenever it does so for
 * itself. Each nested binding is observed as a local field, and a whole-object change in one sets
 * bit 0x1 or 0x2 on this binding.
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
import biz.alridor.ids.R;

public class TimeDividerBinding extends DualViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root at 0, the two includes at 1 and 2, the divider at 3; setIncludes(0,
        // ...) places both includes directly in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"component_instance_time_part", "component_instance_time_part"}
            , new int[] {1, 2}
            , new int[] {R.layout.component_instance_time_part, R.layout.component_instance_time_part});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_divider, 3);
    }

    public TimeDividerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 matches the IncludedLayouts size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TimeDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields; slot 2 is passed before slot 1 to match
        // DualViewBinding's parameter order.
        super(bindingComponent, root, 2
            , (DateTimeBinding) bindings[2]
            , (DateTimeBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            );
        // Makes this binding the container of both nested ones, so their rebind requests route
        // through it.
        setContainedBinding(this.dateStart);
        setContainedBinding(this.dateEnd);
        this.dateWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in either nested binding makes this one pending too.
        if (dateEnd.hasPendingBindings()) {
            return true;
        }
        if (dateStart.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; executeBindings clears all bits without testing any,
                // so the value only signals that a pass is due.
                dirtyFlags = 0x4L;
        }
        dateEnd.invalidateAll();
        dateStart.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 goes to the minute handler (bit 0x1) and 1 to the hour handler (bit 0x2);
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onMinuteChanged((DateTimeBinding) object, fieldId);
            case 1 :
                return onHourChanged((DateTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHourChanged(DateTimeBinding DateTime, int fieldId) {
        // Only whole-object changes set the bit; single-property changes in the nested binding
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinuteChanged(DateTimeBinding DateTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Bits are cleared without being read, because every pass runs both nested bindings
        // whichever flag was set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs a nested binding's pending work, so dateEnd and then dateStart
        // refresh within this pass.
        executeBindingsOn(dateEnd);
        executeBindingsOn(dateStart);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll narrows the value to 0x4.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): minute
        flag 1 (0x2L): hour
    flag mapping end*/
}
