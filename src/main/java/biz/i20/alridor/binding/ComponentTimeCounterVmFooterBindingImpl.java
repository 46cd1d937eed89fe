/*
 * Builds a footer layout that includes two time-counter plate layouts plus a label, and drives
 * them as one unit. Pending work is tracked separately: in mDirtyFlags here and in each plate
 * binding, held as leftAction and rightAction. hasPendingBindings and invalidateAll check or reset
 * all three. executeBindings clears its own flags and then flushes the two plates, left first,
 * then right.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ads.mode.views.FooterAdView;

public class ComponentTimeCounterVmFooterBindingImpl extends DualActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the first plate changed, bit 2 the second, and bit 8 a full rebind. Starting at
     * -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    static {
        // The root at slot 0 includes the plate layout twice, filling binding slots 1 and 2. The
        // label, found by id, takes slot 3, giving the four slots passed to mapBindings.
        String[] strArr = new String[2];
        strArr[0] = "component_time_counter_plate";
        strArr[1] = "component_time_counter_plate";
        int[] iArr = new int[2];
        iArr[0] = 1;
        iArr[1] = 2;
        int[] iArr2 = new int[2];
        iArr2[0] = LayoutIds.component_time_counter_plate;
        iArr2[1] = LayoutIds.component_time_counter_plate;
        sIncludes.setIncludes(0, strArr, iArr, iArr2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.label, 3);
    }

    public ComponentTimeCounterVmFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentTimeCounterVmFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Two local fields, one per plate binding. os[1] and os[2] are the plate bindings created
        // for the includes, passed along with the label from slot 3.
        super(bindingComponent, root, 2, (TextView) os[3], (ComponentTimeCounterPlateBinding) os[1], (ComponentTimeCounterPlateBinding) os[2]);
        mRootView = (ConstraintLayout) os[0];
        mRootView.setTag(null);
        // Marking both plates as contained bindings routes a rebind requested by either plate to
        // this binding.
        setContainedBinding(leftAction);
        setContainedBinding(rightAction);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0 maps here. Only BR._all sets bit 1 and reports the change.
     */
    private boolean onChangeStartCounter(ComponentTimeCounterPlateBinding startCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Works the same way for local field 1, setting bit 2.
     */
    private boolean onChangeEndCounter(ComponentTimeCounterPlateBinding endCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either plate counts as pending here, because this binding's pass is what
        // flushes them.
        if (leftAction.hasPendingBindings()) {
            return true;
        }
        if (rightAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Both plates are invalidated too, so the later executeBindingsOn calls redo their
        // bindings instead of finding nothing dirty.
        leftAction.invalidateAll();
        rightAction.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 return false and trigger no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeEndCounter((ComponentTimeCounterPlateBinding) object, fieldId);
        }
        return onChangeStartCounter((ComponentTimeCounterPlateBinding) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object o) {
        // Only BR.viewModel is accepted. The value must be a FooterAdView, or the cast fails.
        if (BR.viewModel != variableId) {
            return false;
        }
        setCounterViewModel((FooterAdView) o);
        return true;
    }

    public void setCounterViewModel(FooterAdView viewModel) {
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, since this binding sets no values of its own.
        // The remaining work is each plate's pending bindings, run left then right.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(leftAction);
        ViewDataBinding.executeBindingsOn(rightAction);
    }
}
