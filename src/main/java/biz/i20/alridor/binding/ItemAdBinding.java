/*
 * Binds an item layout whose root FrameLayout holds one ImageView, passed to ImageOnlyBinding.
 * Only the item variable is accepted, and its value is cast to AdvertisingViewHolder but not
 * stored or drawn. The only state is a dirty flag, set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ad.banner.AdvertisingViewHolder;

/**
 * The type Image frame binding 2.
 */
public class ItemAdBinding extends ImageOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout frameLayout;

    /**
     * Nonzero while a rebind is pending; the constructor's invalidateAll replaces the initial -1
     * with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view needs an id mapping; the root lands in slot 0 of the two-slot array
        // built by mapBindings.
        sViewsWithIds.put(ViewIds.image, 1);
    }

    /**
     * Instantiates a new Image frame binding 2.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public ItemAdBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemAdBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object image) {
        // Returns true only for BR.item. A value of a type other than AdvertisingViewHolder fails
        // the cast with a ClassCastException, while null passes through. Any other id returns
        // false, so the caller knows the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItemData((AdvertisingViewHolder) image);
        } else
            variableSet = false;
        return variableSet;
    }

    /**
     * Sets item data.
     *
     * @param ItemData the Advertising view holder data
     */
    public void setItemData(AdvertisingViewHolder ItemData) {
        // the layout does not bind this variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
