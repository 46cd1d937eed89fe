/*
 * Binds a LinearLayout made only of four included layouts, each with its own child binding: one
 * partial_general_option header and three partial_general_option2 parts. invalidateAll,
 * hasPendingBindings and executeBindings each walk all four children. Each child is an observed
 * field, and its whole-object change sets its own dirty bit, from 0x1 to 0x8. executeBindings
 * itself only clears the flags and runs the children's pending bindings.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;

public class PartialOptionsBinding extends RatingsBinding {

    /**
     * Five slots: the root in 0 and the four included bindings in 1 to 4. No view is found by id,
     * so viewsWithIds is null.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);

    private static final android.util.SparseIntArray viewsWithIds = null;
    static {
        // All four includes sit directly in the root, slot 0. The three arrays are parallel, so
        // entry i of each describes the same include, and three entries share the
        // partial_general_option2 resource.
        includes.setIncludes(0, new String[] {"partial_general_option", "partial_general_option2", "partial_general_option2", "partial_general_option2"}, new int[] {1, 2, 3, 4}, new int[] {LayoutIds.partial_general_option, LayoutIds.partial_general_option2, LayoutIds.partial_general_option2, LayoutIds.partial_general_option2});
    }
    private final android.widget.LinearLayout rootLayout;

    public PartialOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private PartialOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares four observed fields. Slot 1 feeds the PartialGeneralOptionBinding, while
        // the three DetailBinding parts read slots 4, 2 and 3 in the superclass's parameter order.
        super(bindingComponent, root, 4
            , (biz.i20.alridor.binding.PartialGeneralOptionBinding) bindings[1]
            , (biz.i20.alridor.binding.DetailBinding) bindings[4]
            , (biz.i20.alridor.binding.DetailBinding) bindings[2]
            , (biz.i20.alridor.binding.DetailBinding) bindings[3]
            );
        // Each child gets this binding as its container, so its rebind requests come through here.
        setContainedBinding(this.headerPart);
        setContainedBinding(this.firstRatingPart);
        setContainedBinding(this.secondRatingPart);
        setContainedBinding(this.thirdRatingPart);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        if (headerPart.hasPendingBindings()) {
            return true;
        }
        if (secondRatingPart.hasPendingBindings()) {
            return true;
        }
        if (thirdRatingPart.hasPendingBindings()) {
            return true;
        }
        if (firstRatingPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit, above the four child bits 0x1, 0x2, 0x4 and 0x8.
            dirtyFlags = 0x20L;
        }
        // Every child is invalidated as well, so a full rebind refreshes all four included
        // layouts.
        headerPart.invalidateAll();
        secondRatingPart.invalidateAll();
        thirdRatingPart.invalidateAll();
        firstRatingPart.invalidateAll();
        requestRebind();
    }

    /**
     * Any change in the headerPart part sets bit 0x1. Other field ids are ignored, so the method
     * returns false for them.
     */
    private boolean onFirstChildChanged(biz.i20.alridor.binding.PartialGeneralOptionBinding Child, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onFirstChildChanged, with bit 0x2 for the child at local id 1.
     */
    private boolean onSecondChildChanged(biz.i20.alridor.binding.DetailBinding Child, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 for local id 2; returns false for any field id other than BR._all.
     */
    private boolean onThirdChildChanged(biz.i20.alridor.binding.DetailBinding Child, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 for local id 3. Example: a whole-object change on all three detail children gives
     * dirtyFlags 0x2 | 0x4 | 0x8 = 0xE.
     */
    private boolean onFourthChildChanged(biz.i20.alridor.binding.DetailBinding Child, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the field order in the super constructor: 0 headerPart, 1 to 3 the detail
        // children.
        switch (localFieldId) {
            case 3 :
                return onFourthChildChanged((biz.i20.alridor.binding.DetailBinding) object, fieldId);
            case 2 :
                return onThirdChildChanged((biz.i20.alridor.binding.DetailBinding) object, fieldId);
            case 1 :
                return onSecondChildChanged((biz.i20.alridor.binding.DetailBinding) object, fieldId);
            case 0 :
                return onFirstChildChanged((biz.i20.alridor.binding.PartialGeneralOptionBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // A value of another type throws ClassCastException; other ids return false.
            setItem((biz.i20.alridor.accesspicker.PickAccessComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(biz.i20.alridor.accesspicker.PickAccessComponent Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Children run in the same order invalidateAll uses, after this binding's own flags are
        // cleared.
        executeBindingsOn(this.headerPart);
        executeBindingsOn(this.secondRatingPart);
        executeBindingsOn(this.thirdRatingPart);
        executeBindingsOn(this.firstRatingPart);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
