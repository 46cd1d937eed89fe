/*
 * Binds a settings layout that embeds a partial_general_option include, a wrapper LinearLayout and
 * two SwitchCompat views. mapBindings creates the include's own binding, and the constructor
 * registers it as a contained binding. Invalidation, pending-binding checks and executeBindings
 * all forward to the include, keeping the two in step. The layout binds no expressions of its own,
 * so executeBindings only clears the mask before running the include's bindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;

public class SwitcherOptionsBindingImpl extends SettingsSwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots; the root (include index 0) holds the partial_general_option
        // layout, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"partial_general_option"},new int[]{1},new int[]{LayoutIds.partial_general_option});
        sViewsWithIds = new SparseIntArray();
        // Views reached by id: the wrapper at 2, the publicity switch at 3 and the notify switch
        // at 4.
        sViewsWithIds.put(ViewIds.publicity_switcher_wrapper, 2);
        sViewsWithIds.put(ViewIds.publicity_switcher, 3);
        sViewsWithIds.put(ViewIds.notify_me_switcher, 4);
    }
    // views
    private final LinearLayout mboundView0;

    public SwitcherOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitcherOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the single listener slot that onFieldChange maps to the
        // included binding. The switches are passed positionally, slot 4 before slot 3, to match
        // the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (biz.i20.alridor.binding.PartialGeneralOptionBinding) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Marks the include as contained, so its rebind requests are routed through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag mapped to null, used only to force a pass; the include is
                // invalidated as well, so both re-run.
                mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the include has unapplied changes.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts BR.viewModel only, casting the value to ChannelWorkshopHolder; other ids return
        // false.
        if (BR.viewModel == variableId) {
            setState((ChannelWorkshopHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(ChannelWorkshopHolder State) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGeneralOption((biz.i20.alridor.binding.PartialGeneralOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGeneralOption(biz.i20.alridor.binding.PartialGeneralOptionBinding GeneralOption, int fieldId) {
        // Only BR._all notifications from the include set bit 0x1; returning true makes the
        // framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask, then runs the include's pending bindings at once, so both are current
        // when this call returns.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        ViewDataBinding.executeBindingsOn(this.include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): generalOption
        flag 2 (0x4L): null
    flag mapping end*/
}
