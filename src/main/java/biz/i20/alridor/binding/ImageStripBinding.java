/*
 * Binds a strip of five image views inside a constraint-layout container and accepts an
 * attached-images item through the item variable. The cycle is the usual one: invalidateAll sets
 * bit 0x2 and schedules a pass, hasPendingBindings reports any set bit, and executeBindings clears
 * the flag.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.chat.channel.AttachedImagesView;

public class ImageStripBinding extends PartialAttachedImages4Binding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // The five images are located by id into slots 1 to 5 in order. The container root is slot
        // 0, which makes the six-slot array used below.
        viewsWithIds.put(biz.alridor.ids.ViewIds.image1, 1);
        viewsWithIds.put(biz.alridor.ids.ViewIds.image2, 2);
        viewsWithIds.put(biz.alridor.ids.ViewIds.image3, 3);
        viewsWithIds.put(biz.alridor.ids.ViewIds.image4, 4);
        viewsWithIds.put(biz.alridor.ids.ViewIds.image5, 5);
    }

    // dirty flag
    private long dirtyFlags = -1;

    public ImageStripBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ImageStripBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The images go to the parent in slot order 1 to 5, then the container from slot 0.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.container.setTag(null);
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
        // Any other id returns false and leaves the variable for another binding. A value that is
        // not an AttachedImagesView fails the cast.
        if (BR.item == variableId) {
            setItem((AttachedImagesView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(AttachedImagesView Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read; they matter only to hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
