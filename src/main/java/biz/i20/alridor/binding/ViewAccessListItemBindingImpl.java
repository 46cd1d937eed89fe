/*
 * Binds a layout that is a single TextView with no ids or includes, so mapBindings fills a
 * one-slot array whose slot 0 is both the root and the text view. A model of type
 * AccessListViewHolder can be passed through setVariable, and executeBindings only clears
 * dirtyFlags.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ViewAccessListItemBindingImpl extends ViewAccessListItemBinding {

    private static final IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = null;

    public ViewAccessListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ViewAccessListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the layout tag that mapBindings read, before setRootTag stores this binding on
        // the same view.
        this.text.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with the full-rebind bit 0x2 and schedules one
            // pass, after which hasPendingBindings returns false.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value that is not an AccessListViewHolder throws
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.c0.access.AccessListViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(biz.i20.alridor.c0.access.AccessListViewHolder Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
