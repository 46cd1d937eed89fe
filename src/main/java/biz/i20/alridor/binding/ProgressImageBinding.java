/*
 * Data binding for an image tile with a circular progress view and reload and cancel buttons over
 * a controls substrate. Six slots are mapped: slot 0, the root ConstraintLayout, is kept here, and
 * the rest go to the superclass. Nothing is observed and setProgressModel keeps nothing.
 * executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.asset.vm.AssetViewHolder;

public class ProgressImageBinding extends ComponentChannelInputAttachBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The field is initialized in its declaration, which comes before the static block, so the map
     * already exists when the block fills it.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    private long dirtyFlags;
    private final ConstraintLayout container;

    static {
        SPARSE_VIEW_IDS.put(ViewIds.image, 1);
        SPARSE_VIEW_IDS.put(ViewIds.controls_substrate, 2);
        SPARSE_VIEW_IDS.put(ViewIds.pg, 3);
        SPARSE_VIEW_IDS.put(ViewIds.reload_btn, 4);
        SPARSE_VIEW_IDS.put(ViewIds.cancel_btn, 5);
    }

    public ProgressImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ProgressImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in its own order: cancel button (5), substrate (2), image
        // (1), progress view (3), reload button (4).
        super(bindingComponent, root, 0, (ImageView) bindings[5], (View) bindings[2], (ImageView) bindings[1], (CircularProgressView) bindings[3], (ImageView) bindings[4]);
        this.dirtyFlags = -1;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 marks a pending binding so hasPendingBindings reports true until the
            // next executeBindings pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        // A value of another type bound to viewModel fails this cast with ClassCastException.
        setProgressModel((AssetViewHolder) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    public void setProgressModel(AssetViewHolder ProgressModel) {

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, since there is no view work to select.
            this.dirtyFlags = 0;
        }
    }
}
