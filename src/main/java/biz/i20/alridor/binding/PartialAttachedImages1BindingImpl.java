/*
 * Binds a ConstraintLayout container that holds five image views, found by id into slots 1 to 5 of
 * a six-slot array with the container in slot 0. A single dirty bit field carries all the state:
 * construction and invalidateAll set it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero. setVariable accepts only the item variable, and with no observed fields,
 * onFieldChange never asks for a rebind.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.chat.channel.AttachedImagesView;

public class PartialAttachedImages1BindingImpl extends ConstraintImagesBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings gets null and fills only the container and the
        // id-mapped images.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.image1, 1);
        viewsWithIds.put(ViewIds.image2, 2);
        viewsWithIds.put(ViewIds.image3, 3);
        viewsWithIds.put(ViewIds.image4, 4);
        viewsWithIds.put(ViewIds.image5, 5);
    }

    public PartialAttachedImages1BindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots: the container plus the five images listed in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private PartialAttachedImages1BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, view, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // After mapping, the container's binding tag is cleared, and setRootTag then links this
        // binding to the root view.
        this.container.setTag(null);
        setRootTag(view);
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
            // 2 is the full-rebind bit; plain assignment replaces whatever was set, and
            // requestRebind then schedules executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.item is the only id accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (BR.item == variableId) {
            setViewModel((AttachedImagesView) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AttachedImagesView ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does, and it leaves hasPendingBindings false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
