/*
 * Shows or hides a progress container from a boolean flag variable and tints the progress bar with
 * a theme colour. Setting the flag marks bit 0x1 and invalidation marks 0x2. executeBindings
 * applies visibility for either bit and applies the tint only on a full rebind.
 */
package biz.i20.alridor.binding;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ProgressBinding extends PartialProgressBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1;
    // views
    private final android.widget.FrameLayout container;
    private final android.widget.ProgressBar progressBar;

    public ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The array has two slots: the frame container as root at index 0 and the progress bar at
        // index 1, both kept in this class rather than the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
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
        if (BR.flag == variableId) {
            // The variable must be a non-null Boolean, because it is unboxed when passed to
            // setFlag. Any other id returns false.
            setFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlag(boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flag);
        // Notifies observers of this binding's flag property, then schedules a pass that applies
        // the stored value.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flag is read after the bits are cleared. A value set during this pass marks 0x1
        // again, so the next pass picks it up.
        boolean flag = this.mFlag;
        // For example, setting the flag to false without invalidation gives bits 0x1, so the
        // container is hidden and the tint is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.container, flag);
        }
        // indeterminate tint needs API 21
        if ((dirtyFlags & 0x2L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {

                this.progressBar.setIndeterminateTintList(biz.i20.alridor.util.ThemeColors.toColorStateList(biz.i20.alridor.registry.ThemeManager.ColorType.GRADIENT_START_COLOR));
        }
    }
}
