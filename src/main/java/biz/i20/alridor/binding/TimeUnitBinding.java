/*
 * Binds a time-counter plate made of a background image, a divider, an amount text and a time-unit
 * text inside a ConstraintLayout, all found by view id. It keeps no variables: setVariable accepts
 * any id and drops the value, and executeBindings only resets the dirty flags, so the views show
 * what the layout set until other code writes to them.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class TimeUnitBinding extends ComponentTimeCounterPlateBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        // Ids map to slots 1 to 4; slot 0 is the root.
        sparseIntArray.put(ViewIds.bg, 1);
        viewIdsMap.put(ViewIds.divider, 2);
        viewIdsMap.put(ViewIds.amount, 3);
        viewIdsMap.put(ViewIds.time_unit, 4);
    }

    public TimeUnitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private TimeUnitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives amount (slot 3), background (slot 1), divider (slot 2) and time unit
        // (slot 4), in that order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (View) bindings[2], (TextView) bindings[4]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here bit 1, not bit 2, marks the full rebind, since no bit is needed for a variable.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id reports as accepted, so setting any variable succeeds with no effect.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
