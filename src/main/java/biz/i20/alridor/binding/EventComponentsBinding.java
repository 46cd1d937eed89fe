/*
 * Concrete binding for a FrameLayout root holding several event sub-layouts; it shows or hides the
 * bottom frame from a single boolean variable. setDirty, directly or through setVariable, stores
 * the boolean, sets bit 0x1 and schedules a rebind. executeBindings then takes and clears the
 * pending flags under the lock and, if bit 0x1 or 0x2 is set, calls
 * CompoundDrawableTinter.setVisibleOrGone on bottomFrame. In each method here, every read and
 * write of dirtyFlags sits inside a synchronized block on this object.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class EventComponentsBinding extends FiveFrameBinding {
    @androidx.annotation.Nullable
    private boolean mDirty;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slots 0 and 1, the root and the frame
        // passed last to the superclass, have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_event_component_layout, 2);
        sViewsWithIds.put(R.id.choose_event_component_layout, 3);
        sViewsWithIds.put(R.id.previous_event_component_layout, 4);
        sViewsWithIds.put(R.id.previous_event_marks_component_layout, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public EventComponentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, one slot per indexed view, 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventComponentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 3, 2, 4, 5, then 1, because they are matched by position to
        // FiveFrameBinding's constructor parameters.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomFrame.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending, so the first bind pass applies the visibility.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a pending 0x1 is replaced by 0x2, which the
                // 0x3 mask in executeBindings still catches, so the full refresh covers it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.dirty is accepted. The cast unboxes, so a null or non-Boolean value throws
        // before anything is stored.
        if (BR.dirty == variableId) {
            setDirty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDirty(boolean Dirty) {
        // The value is written outside the lock; only the flag update is synchronized.
        this.mDirty = Dirty;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dirty);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a flag set during the pass survives for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dirty = mDirty;
        // 0x3 covers both the variable bit and the invalidateAll bit. Example: after invalidateAll
        // the flags are 0x2, and 0x2 & 0x3 = 0x2, so the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
                CompoundDrawableTinter.setVisibleOrGone(this.bottomFrame
                    , dirty);
        }

    }

    /**
     * Every bit starts set; the constructor's invalidateAll then narrows the value to 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dirty
        flag 1 (0x2L): null
    flag mapping end*/
}
