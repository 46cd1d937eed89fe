/*
 * Binds a video list item. The view tree is mapped into a four-slot array, and the root
 * ConstraintLayout's image, overlay image and their wrapper are passed to the superclass. The
 * dirty flags only record that a rebind is due: invalidateAll sets them, hasPendingBindings
 * reports them, and executeBindings clears them without changing any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.VideoItem;

public class ImageOverlayBinding extends ComponentVideoListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Slot 0 is the root. The constructor passes slots 1 and 3 as ImageViews and slot 2 as the
        // ConstraintLayout wrapper.
        viewIds.put(ViewIds.image, 1);
        viewIds.put(ViewIds.image_wrapper, 2);
        viewIds.put(ViewIds.image_overlay, 3);
    }

    public ImageOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ImageOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (ConstraintLayout) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and queues a rebind, overwriting the -1 assigned above.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the superclass count is 0), so there is nothing to
        // match here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.model == variableId) {
            // The model variable id is routed to setViewModel, and any other id returns false. A
            // non-null value that is not a VideoItem makes the cast throw.
            setViewModel((VideoItem) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(VideoItem Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags under the lock makes hasPendingBindings return false again.
            this.dirtyFlags = 0;
        }
    }
}
