/*
 * Binds a fullscreen loading overlay whose only dynamic step is tinting its progress bar.
 * invalidateAll runs at the end of construction and marks bit 1 dirty. The next executeBindings
 * then applies the theme's gradient start color as the indeterminate tint and leaves nothing
 * pending.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;

public class ItemFullscreenProgressBindingImpl extends LoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemFullscreenProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemFullscreenProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 1 is the progress bar and slot 0 the overlay frame, and both tags are cleared once
        // they are mapped.
        super(bindingComponent, root, 0, (ProgressBar) os[1], (FrameLayout) os[0]);
        progress.setTag(null);
        overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so an invalidateAll that arrives during
            // the pass is kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // setIndeterminateTintList exists only from API 21, so older builds keep the default tint.
        // Only invalidateAll sets bit 1, so the tint is reapplied only after a full invalidation.
        if ((dirtyFlags & 1) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            progress.setIndeterminateTintList(ThemeColors.toColorStateList(ThemeManager.ColorType.GRADIENT_START_COLOR));
        }
    }
}
