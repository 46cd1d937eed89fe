/*
 * Binds a row with a background, an icon and a title under a constraint-layout root, and accepts a
 * spacer item through the item variable. Its dirty flag follows the usual cycle: invalidation sets
 * it and schedules a pass, hasPendingBindings reports it, and executeBindings clears it.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.c0.spacer.SpacerItem;

public class IconTitleBinding extends DebugRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // The background, icon and title are located by id into slots 1 to 3; slot 0 is the root.
        viewsWithIds.put(biz.alridor.ids.ViewIds.bg, 1);
        viewsWithIds.put(biz.alridor.ids.ViewIds.icon, 2);
        viewsWithIds.put(biz.alridor.ids.ViewIds.title, 3);
    }

    // dirty flag
    private long dirtyFlags = -1;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private IconTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // The item variable is routed to setData, so callers that bind by BR.item do not need the
        // method name. Any other id returns false.
        if (BR.item == variableId) {
            setData((SpacerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(SpacerItem Data) {
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read; they matter only to hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
