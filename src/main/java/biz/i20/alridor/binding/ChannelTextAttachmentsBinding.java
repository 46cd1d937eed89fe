/*
 * Data binding for a layout that holds two included layouts, an image grid and a text partial,
 * plus a pointer image view. The constructor maps the inflated views into five slots, registers
 * the two included bindings as contained children and forces a first rebind. A change reported by
 * either child sets a dirty bit. executeBindings clears all bits and re-executes both children.
 * Setting the view model binds nothing itself.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.b1.q.l.post.OutgoingImageMessageHolder;

public class ChannelTextAttachmentsBinding extends MainBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags;

    static {
        // Five slots: 0 and 1 are the two ConstraintLayouts, 2 and 3 the included bindings, and 4
        // the pointer image. setIncludes(1, ...) places both includes inside the view at slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Included layouts land in binding slots 2 and 3, which the private constructor casts to
        // the image grid and postImage bindings.
        INCLUDES.setIncludes(1, new String[]{"partial_attached_images_5", "channel_text_partial"}, new int[]{2, 3}, new int[]{LayoutIds.partial_attached_images_5, LayoutIds.channel_text_partial});
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.pointer, 4);
    }

    public ChannelTextAttachmentsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ChannelTextAttachmentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageGridBinding) bindings[2], (ChannelTextPartialBinding) bindings[3]);
        // -1 marks every bit dirty until invalidateAll narrows it to 8 below.
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.content.setTag(null);
        setContainedBinding(this.postImage);
        setContainedBinding(this.textPart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-invalidate bit, and bits 1 and 2 come from the child-change
            // handlers. Both children are invalidated as well, so their own bindings run again.
            this.dirtyFlags = 8;
        }
        this.postImage.invalidateAll();
        this.textPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, even when this binding's own flags are
        // clear.
        if (this.postImage.hasPendingBindings()) {
            return true;
        }
        if (this.textPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setAttachmentsModel((OutgoingImageMessageHolder) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the localFieldCount of 2 passed to super: 0 is the image grid and
        // 1 is the text partial.
        switch (localFieldId) {
            case 0:
                return onChangeImageInfo((ImageGridBinding) object, fieldId);
            case 1:
                return onChangeAttachments((ChannelTextPartialBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeImageInfo(ImageGridBinding ImageInfo, int fieldId) {
        // Only a whole-binding change (BR._all) of the child marks this binding dirty. Any other
        // field id returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAttachments(ChannelTextPartialBinding Attachments, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public void setAttachmentsModel(OutgoingImageMessageHolder AttachmentsModel) {

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since the only work left is pushing
            // pending bindings through both children.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.postImage);
        executeBindingsOn(this.textPart);
    }
}
