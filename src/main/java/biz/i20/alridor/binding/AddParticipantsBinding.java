/*
 * Binds a clickable row made of a container and an image. The only variable is a click listener,
 * and a full rebind also tints the image with a theme colour. Setting the listener marks bit 0x1
 * and invalidation marks bit 0x2. executeBindings snapshots these bits, applies the tint only for
 * 0x2, and gives the listener to the row container for either bit.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class AddParticipantsBinding extends ClickRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the add_participants view id to slot 2 of the bindings array, so that view is found by
     * id rather than by a binding tag.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(biz.alridor.ids.ViewIds.add_participants, 2);
    }

    // dirty flag
    private long dirtyFlags = -1;
    // views
    private final android.widget.ImageView image;

    public AddParticipantsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a three-slot array of the layout's views, and the private constructor
        // reads it by those indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private AddParticipantsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]);
        this.image = (android.widget.ImageView) bindings[1];
        // Clears the binding tags that mapBindings used to locate the image and the row container.
        this.image.setTag(null);
        this.rowContainer.setTag(null);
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
            // The value is overwritten rather than ORed, because bit 0x2 alone means a full
            // rebind. Both masks tested in executeBindings, 0x2 and 0x3, contain it.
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
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        // The listener reaches the view only when the scheduled executeBindings pass runs, not at
        // this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        if ((dirtyFlags & 0x2L) != 0) {

                ((biz.i20.alridor.util.ViewStyles.ViewDecorator) null).tintBackground(this.image, biz.i20.alridor.util.ThemeColors.toColorInt(biz.i20.alridor.registry.ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
        }
        // Mask 0x3 covers a new listener (0x1) and a full rebind (0x2). A null listener is passed
        // to the container as is.
        if ((dirtyFlags & 0x3L) != 0) {

                this.rowContainer.setOnClickListener(clickListener);
        }
    }
}
