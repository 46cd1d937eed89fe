/*
 * Binds a layout made of a single toggle switch and accepts a switch setting item through the item
 * variable. Its only view work is applying the brand typeface to the switch, which happens on a
 * full rebind.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.debug.SwitchSettingItem;

public class SwitchBinding extends PartialDebugSwitchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1;

    public SwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The array has one slot: the switch is the root view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.SwitchCompat) bindings[0]);
        this.toggleSwitch.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so only invalidation leads to the
            // typeface being applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a SwitchSettingItem fails the cast.
        if (BR.item == variableId) {
            setData((SwitchSettingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(SwitchSettingItem Data) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock before the check below, so an
            // invalidation that arrives during the pass is carried to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                biz.i20.alridor.util.ViewStyles.applyBrandTypeface(this.toggleSwitch, true);
        }
    }
}
