/*
 * Binds a FrameLayout container holding a ProgressBar and tints the bar's indeterminate drawable
 * with the theme's gradient start colour. The tint is applied once per full invalidation, starting
 * with the one in the constructor. No variables feed the layout.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;

public class ItemProgressSimpleBindingImpl extends ProgressLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public ItemProgressSimpleBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two views are mapped: the container at slot 0 and the progress bar at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProgressSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                );
        this.progressBar.setTag(null);
        this.container.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable id as handled but stores nothing, since no view depends on a
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 is the only flag, and only invalidateAll sets it, so the tint is reapplied only
        // after a full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 21

            if(getBuildSdkInt() >= 21) {
                this.progressBar.setIndeterminateTintList(biz.i20.alridor.util.ThemeColors.toColorStateList(biz.i20.alridor.registry.ThemeManager.ColorType.GRADIENT_START_COLOR));
            }
        }
    }
}
