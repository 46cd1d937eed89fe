/*
 * Binds an empty-state list item: a LinearLayout root with an icon and a message, mapped into a
 * three-slot array and passed to the superclass. There is no variable to bind, so a rebind only
 * clears the single dirty bit set by invalidateAll.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class ItemEmptyConspectsInStreamBindingImpl extends ItemEmptyConspectsInStreamBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // The message view goes to slot 1 and the icon to slot 2, matching the TextView and
        // ImageView casts in the constructor.
        viewIds.put(ViewIds.empty_message, 1);
        viewIds.put(ViewIds.empty_icon, 2);
    }

    public ItemEmptyConspectsInStreamBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ItemEmptyConspectsInStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This replaces the -1 set above with bit 1 and queues a rebind.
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
            // Bit 1 is the only flag this binding uses.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing, so no value passed here reaches
        // the views.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flag, which ends the pending state reported by
            // hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
