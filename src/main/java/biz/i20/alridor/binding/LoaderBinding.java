/*
 * Binds a loading flag to a layout made of a root ConstraintLayout and a progress bar: the flag
 * decides whether the whole root is visible, and the bar receives a theme tint. setLoading sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears the bits under
 * the object lock, then touches only the views whose bits are set. The constructor maps the two
 * views, clears their tags and then invalidates, so the first pass applies both the visibility and
 * the tint.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LoaderBinding extends PartialProgressBarCoverZalveroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work even before
     * invalidateAll runs; bit 0x1 means loading changed, bit 0x2 means a full rebind.
     */
    private long dirtyFlags = -1L;
    public LoaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 2 views from the layout with no includes and no id-mapped views: slot 0 is the
        // root layout and slot 1 is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialProgressBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces a pending 0x1 with 0x2; nothing is lost, because
            // executeBindings tests the visibility against mask 0x3, which covers both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever makes this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.loading is accepted; other ids return false. The Boolean is unboxed, so a null
        // variable throws NullPointerException.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet; }

    @Override
    public void setLoading(boolean Loading) {
        // The value is stored before the dirty bit is set, so the pass that follows reads the new
        // value.
        this.mLoading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // share one pass.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during the pass sets fresh
            // bits for the next pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loading = mLoading;
        // Example: after setLoading(true) alone, dirtyFlags is 0x1, so this block runs and the
        // tint block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundDrawableTinter.setVisibleOrGone(this.rootLayout, loading);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The tint depends on no variable, so it is applied only on a full rebind (bit 0x2),
            // such as the constructor's first pass.
            ViewStyles.setProgressTint(this.progress, ThemeManager.ColorType.LOADER_COLOR);
        }
    }

}
