/*
 * Binds a layout that holds two included partial_contest_time layouts, each driven by a
 * TextTripleBinding, plus a divider view, and puts a localized label on each included binding. The
 * constructor maps the root's views into a four-slot array, hands the slots to the parent
 * constructor, registers both included bindings as children and calls invalidateAll. Dirty state
 * is a single long of flags guarded by synchronized(this). invalidateAll, the change callbacks and
 * executeBindings all read and write it, and executeBindings clears it before applying labels and
 * flushing both children.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.part.DateTimeIntervalItem;

public class ContestTimeBinding extends TwoItemBinding {
    /**
     * Slot 0, the root, contains two partial_contest_time includes whose bindings land in slots 1
     * and 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;

    static {
        // Sized to 4 to match the length of the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"partial_contest_time", "partial_contest_time"},
                new int[]{1, 2}, new int[]{LayoutIds.partial_contest_time, LayoutIds.partial_contest_time});
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it is located by id and placed in
        // slot 3.
        sViewsWithIds.put(ViewIds.divider, 3);
    }

    public ContestTimeBinding(
            DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns a 4-element array filled
        // according to sIncludes and sViewsWithIds, which the private constructor then unpacks by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContestTimeBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // Slot 2 is passed before slot 1. The literal 2 is the count of observed local fields,
        // which matches the two cases in onFieldChange.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0],
                (TextTripleBinding) bindings[2],
                (TextTripleBinding) bindings[1],
                (View) bindings[3]);

        // initialize final views and clear their tags
        this.container.setTag(null);

        // include setup
        setContainedBinding(this.first);
        // Registering the children ties their pending-binding state and rebinding to this binding
        // before the first invalidateAll.
        setContainedBinding(this.second);

        // tag the root view
        setRootTag(root);

        // update
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock and the children are checked after it is released.
            // Any one with pending work makes the whole binding pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.second.hasPendingBindings()) {
            return true;
        }
        if (this.first.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the bit executeBindings tests for the labels, so a full invalidation resets
            // both labels. The children are invalidated too, so they rebind in the same pass.
            mDirtyFlags = 8L;
        }
        this.second.invalidateAll();
        this.first.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 sets flag bit 1 and field 1 sets bit 2. Any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeBeginningTime((TextTripleBinding) object, fieldId);
            case 1:
                return this.onChangeEndingTime((TextTripleBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted, forwarded to setModel, and returns true. Any other id returns
        // false so the caller knows the variable was not taken.
        if (BR.model == variableId) {
            setModel((DateTimeIntervalItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(DateTimeIntervalItem model) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // fields
        // state

        synchronized (this) {
            // Snapshot and clear under the lock, so flags raised while this pass runs are kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // batch finished
        if ((dirtyFlags & (0x8L)) != 0L) {
            // Labels are looked up from the root view's resources whenever bit 8 is set. For
            // example, after invalidateAll the flags are 8, and 8 & 0x8 is nonzero.
            this.first.setLabel(getRoot().getResources().getString(
                StringIds.component_contest_entity_ending));
            this.second.setLabel(getRoot().getResources().getString(
                StringIds.component_contest_entity_beginning));
        }
        // The children run after their labels are set, so they show the new text in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.second);
        ViewDataBinding.executeBindingsOn(this.first);
    }

    // ---------------------------------------------------------------------------------------------

    // callback
    private boolean onChangeBeginningTime(TextTripleBinding data, int fieldId) {
        // Only a BR._all change, meaning every property of the child changed, marks this binding
        // dirty. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEndingTime(TextTripleBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

}
