/*
 * Binds a layout whose root RelativeLayout holds a FrameLayout and an ImageView, handing those two
 * views to ImageFrameBinding and holding no variables of its own. The constructor maps the views,
 * then invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears
 * the dirty flag, so hasPendingBindings turns false after the first pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

/**
 * The type Ad container binding.
 */
public class AdContainerBinding extends ImageFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the array that mapBindings returns: the component view goes to
     * slot 1 and the ad view to slot 2, while slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;

    /**
     * Nonzero means a rebind is pending. It starts at -1, is reset to 1 by invalidateAll in the
     * constructor, then to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.component, 1);
        sViewsWithIds.put(ViewIds.ad, 2);
    }


    /**
     * Instantiates a new Ad container binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public AdContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AdContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (FrameLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object image) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
