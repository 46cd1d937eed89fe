/*
 * Binds a channel list row that embeds two included bindings, a channel list item and an image
 * grid, next to avatar, overlay, name, created and text views. The row pushes no data into views
 * itself. It tracks its own dirty flag, forwards invalidation to both included bindings, reports
 * pending work if either child has any, and on each pass only runs the children's bindings. A
 * change notice from the image grid, handled as local field 0, only marks bit 0x1 here.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ChannelItemBinding extends DebugSheetBinding {

    /**
     * The array has nine slots. The root at index 0 declares partial_attached_images_5 in slot 3,
     * and the frame container at index 1 declares component_channel_list_item in slot 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"partial_attached_images_5"}, new int[]{3}, new int[]{biz.alridor.ids.LayoutIds.partial_attached_images_5});
        includes.setIncludes(1, new String[]{"component_channel_list_item"}, new int[]{2}, new int[]{biz.alridor.ids.LayoutIds.component_channel_list_item});
        viewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by a binding tag occupy slots 4 to 8.
        viewsWithIds.put(biz.alridor.ids.ViewIds.avatar, 4);
        viewsWithIds.put(biz.alridor.ids.ViewIds.avatar_overlay, 5);
        viewsWithIds.put(biz.alridor.ids.ViewIds.name, 6);
        viewsWithIds.put(biz.alridor.ids.ViewIds.created, 7);
        viewsWithIds.put(biz.alridor.ids.ViewIds.text, 8);
    }
    // dirty flag
    private long dirtyFlags = -1;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final ComponentChannelListItemBinding channelListItem;

    public ChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ChannelItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 1 passed here matches the single case, id 0, that onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (ImageGridBinding) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]);
        this.entityLinkContainer.setTag(null);
        // Registers the included image grid as a child of this binding; the list item is
        // registered the same way below.
        setContainedBinding(this.images);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelListItem = (ComponentChannelListItemBinding) bindings[2];
        setContainedBinding(this.channelListItem);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object notice (BR._all) counts; any specific field id returns false. The bit it
     * sets, 0x1, triggers no view work here beyond the usual delegation to the children.
     */
    private boolean onChannelChanged(ImageGridBinding Channel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this row pending too, so a caller that waits on the row also waits
        // for both includes.
        if (this.channelListItem.hasPendingBindings()) {
            return true;
        }
        if (this.images.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The children are invalidated as well, so a full rebind of the row also refreshes the
        // included views.
        this.channelListItem.invalidateAll();
        this.images.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChannelChanged((ImageGridBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are dropped unread, because this layout has no expressions of its own and
            // the pass only delegates.
            this.dirtyFlags = 0;
        }
        // The included bindings run after this row's bits are cleared, in a fixed order: list item
        // first, then image grid.
        ViewDataBinding.executeBindingsOn(this.channelListItem);
        ViewDataBinding.executeBindingsOn(this.images);
    }
}
