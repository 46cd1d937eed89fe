/*
 * Binds a layout whose root holds an included schedule-date layout and a cancel image, and hands
 * all binding work to that included date binding. It has no variables of its own. invalidateAll
 * and hasPendingBindings cover both itself and the child. executeBindings only clears its own
 * flags and runs the child's pending bindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class CancelScheduleBinding extends ImageButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included date layout at 1 (placed inside the root), and
        // the cancel image at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"component_event_workshop_schedule_date"},
                new int[]{1}, new int[]{biz.alridor.ids.LayoutIds.component_event_workshop_schedule_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.cancel_end, 2);
    }
    // views
    private final ConstraintLayout root;
    // dirty flag
    private long dirtyFlags = -1;

    public CancelScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // Invalidating the child as well makes the date views rebind on the next pass.
        dateTime.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included date binding also counts as pending here.
        if (dateTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDateChanged((biz.i20.alridor.binding.TextPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDateChanged(biz.i20.alridor.binding.TextPairBinding Date, int fieldId) {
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
            dirtyFlags = 0;
        }
        // Runs the child's own pending bindings in this pass, so the date views update together
        // with this layout.
        ViewDataBinding.executeBindingsOn(dateTime);
    }
    private CancelScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (TextPairBinding) bindings[1]
        );
        // Registers the date binding as contained in this one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(dateTime);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
