/*
 * Wraps a layout whose root is a single RecyclerView and accepts an options part as its item
 * variable. setOptions keeps nothing and marks nothing dirty. executeBindings only clears the
 * dirty bits, so after the constructor's first pass the variable never makes the binding report
 * pending work.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPart;

public class OptionsListBinding extends RecyclerBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags = -1L;
    public OptionsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the RecyclerView is the root view itself, in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private OptionsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        this.list.setTag(null);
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
            // Bit 0x2 drives no view update; it only makes hasPendingBindings return true until
            // the next pass runs.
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
        if (BR.item == variableId) {
            // Accepts BR.item only; the cast lets null through and throws ClassCastException for
            // any other type.
            setOptions((EntityOptionsPart) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet; }

    @Override
    public void setOptions(@Nullable EntityOptionsPart Options) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits is the whole pass; after it, hasPendingBindings returns
            // false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

}
