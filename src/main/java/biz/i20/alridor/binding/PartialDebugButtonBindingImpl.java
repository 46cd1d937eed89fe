/*
 * Binds a layout whose root is itself a Button, mapped into slot 0 of a one-slot array with no ids
 * or includes. A dirty bit field, set at construction and by invalidateAll, marks work as pending.
 * executeBindings reads and resets it under the lock, and hasPendingBindings reports it.
 * setVariable accepts only the item variable, and onFieldChange never reports a change because
 * there are no observed fields.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.debug.ButtonItem;

public class PartialDebugButtonBindingImpl extends PartialDebugButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags = -1L;
    public PartialDebugButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since the root Button is the only bound view and is found by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private PartialDebugButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
        );
        // The button is both the bound view and the root, so clearing its binding tag comes before
        // setRootTag links this binding to it.
        this.button.setTag(null);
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
            // 0x2 is the full-rebind bit; assignment replaces earlier bits before requestRebind
            // schedules a pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setAction((ButtonItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet; }

    public void setAction(@Nullable ButtonItem Action) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so an invalidation racing with
            // this pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
