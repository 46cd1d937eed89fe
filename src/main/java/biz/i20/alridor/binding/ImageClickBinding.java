/*
 * Binds a full-screen image so that tapping it calls openBannerLink on the
 * FullScreenBannerFragment set as the view model. setItem stores that model and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings clears the bits under the lock and attaches the
 * click listener only when bit 2 was set. The model itself is read at tap time, not during
 * binding.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.banner.FullScreenBannerFragment;

public class ImageClickBinding extends ImageActionBinding implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public ImageClickBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 the ConstraintLayout root and index 1 the image, both found by
        // binding tag since there is no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }

    private ImageClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Id 1 goes to the listener; onItemClick ignores it and only checks that a model is
        // present.
        this.clickListener = new PositionClickListener(this, 1);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int subPosition, View view) {
        // One read of the field keeps the null check and the call on the same reference; with no
        // model a tap does nothing.
        FullScreenBannerFragment viewModel = this.mItem;
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.openBannerLink();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setItem((FullScreenBannerFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(FullScreenBannerFragment item) {
        // Bit 1 and the rebind request schedule executeBindings, though only bit 2 leads to a view
        // change there.
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: the constructor's invalidateAll leaves the flags at 2, so the first pass sets
        // the listener; a later setItem alone leaves 1 and changes nothing on screen.
        if ((dirtyFlags & 2) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }
}
