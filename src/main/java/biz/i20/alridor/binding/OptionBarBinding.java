/*
 * Wraps a layout whose root holds an included option row and a close button, and forwards
 * invalidation, pending checks and rebinds to the included binding. Its own state is a dirty mask:
 * a whole-object change in the included binding sets 0x1, invalidateAll sets 0x4, and
 * executeBindings clears the mask and flushes the child. The option holder passed through
 * setVariable is accepted but not stored.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionBarBinding extends biz.i20.alridor.binding.ActionIconBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The included option row sits in root index 0 and fills slot 1, which is passed to the
        // parent as the action binding; the close view fills slot 2.
        includes.setIncludes(0, new String[] {"partial_general_option3"}, new int[] {1}, new int[] {biz.alridor.ids.LayoutIds.partial_general_option3});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(biz.alridor.ids.ViewIds.close, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    public OptionBarBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private OptionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange maps to onChangeHeader.
        super(bindingComponent, root, 1
            , (biz.i20.alridor.binding.ImageTextsBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        setContainedBinding(action);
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
        // The child's pending work counts too, since executeBindings flushes it.
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any partial bits, and the child is reset next so both redo
                // all their views.
                dirtyFlags = 0x4;
        }
        action.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((biz.i20.alridor.binding.ImageTextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(biz.i20.alridor.binding.ImageTextsBinding Header, int fieldId) {
        // Other property ids from the child return false and cause no rebind.
        if (fieldId == biz.alridor.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (biz.alridor.ids.BR.model == variableId) {
                // The model id routes to setOption after a cast, so a wrong type fails there;
                // other ids return false.
                setOption((biz.i20.alridor.access.list.AccessItemViewHolder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    public void setOption(@Nullable biz.i20.alridor.access.list.AccessItemViewHolder Option) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs even when none of this binding's own bits were set, so pending child changes are
        // applied on this binding's pass.
        ViewDataBinding.executeBindingsOn(this.action);
    }
}
