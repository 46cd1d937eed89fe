/*
 * Binds a LinearLayout row that includes the partial_general_option3 layout and a SwitchCompat
 * found by id. The included layout's binding is stored as optionBody and registered as a child.
 * Invalidation, pending checks and execution all cascade into it, while this binding binds no
 * expressions of its own.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

public class SwitchOptionBinding extends SwitchHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout root;
    private long dirtyFlags = -1L;

    static {
        // Slot 0, the root, hosts the included layout, whose binding goes in slot 1. The switch
        // with id now takes slot 2 of three.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
                0,
                new String[] {"partial_general_option3"},
                new int[] {1},
                new int[] {LayoutIds.partial_general_option3});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.now, 2);
    }

    public SwitchOptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SwitchOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Requests one observable slot, dispatched by onFieldChange case 0.
        super(bindingComponent, root, 1
                , (SwitchCompat) bindings[2]
                , (ImageTextsBinding) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.optionBody);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (optionBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the child here means the next executeBindingsOn call redoes all of its
        // views as well.
        optionBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, though no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOption((ImageTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOption(ImageTextsBinding Option, int fieldId) {
        // A BR._all change from the slot-0 object sets 0x1 and returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending updates on each pass of this one.
        executeBindingsOn(optionBody);
    }
}
