/*
 * Concrete binding for a panel whose LinearLayout root includes a controller header and a
 * multiple-choice footer, followed by a divider and an accept button. It tracks two local fields,
 * one per included child, and sets a dirty bit when either child reports a whole-object change.
 * invalidateAll, hasPendingBindings and executeBindings each deal with their own flags first, then
 * the header, then the footer.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.BR;

public class RolePickerBinding extends biz.i20.alridor.binding.ActionBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root (0) includes the controller layout at slot 1 and the
        // multiple-choice layout at slot 2, and the divider and accept button are id-tagged at
        // slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_role_picker_all_roles_controller", "saas_multiple_choice"},
            new int[] {1, 2},
            new int[] {biz.alridor.ids.LayoutIds.view_role_picker_all_roles_controller,
                biz.alridor.ids.LayoutIds.saas_multiple_choice});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.divider, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.accept, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RolePickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RolePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange. The view arguments
        // are passed as slots 4, 1, 2 and 3, and each cast must match that slot's view.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (biz.i20.alridor.binding.ViewRolePickerAllRolesControllerBinding) bindings[1]
            , (biz.i20.alridor.binding.LinearOnlyBinding) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Both children are registered as contained, so they are handled as part of this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; 0x1 and 0x2 belong to the header and the
                // footer.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child having pending work makes the whole panel pending; the header is checked
        // first.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header controller and id 1 is the footer; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAllRolesController((biz.i20.alridor.binding.ViewRolePickerAllRolesControllerBinding) object, fieldId);
            case 1 :
                return onChangeMultipleChoice((biz.i20.alridor.binding.LinearOnlyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a whole-object change, sets bit 0x1 and returns true to request a rebind; a
     * change to one property is ignored here.
     */
    private boolean onChangeAllRolesController(biz.i20.alridor.binding.ViewRolePickerAllRolesControllerBinding AllRolesController, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the header handler, using bit 0x2 for the footer.
     */
    private boolean onChangeMultipleChoice(biz.i20.alridor.binding.LinearOnlyBinding MultipleChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so bits that a child change sets
            // during this pass lead to another pass.
            mDirtyFlags = 0;
        }
        // Children run in a fixed order, header then footer, the same as in invalidateAll.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): allRoles
        flag 1 (0x2L): footer
        flag 2 (0x4L): null
    flag mapping end*/
}
