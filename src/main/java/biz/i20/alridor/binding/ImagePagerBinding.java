/*
 * Binds a ConstraintLayout holding a ViewPager and two ImageViews, all found by id. mapBindings
 * fills a four-slot array, the private constructor hands the views to the superclass in the order
 * it expects, and invalidateAll queues the first pass. executeBindings only resets dirtyFlags, so
 * the binding sets no view properties of its own.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;

public class ImagePagerBinding extends ComponentCompanyCarouselBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slot 0 stays for the root; pager, arrow_left and arrow_right take slots 1, 2 and 3.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.pager, 1);
        viewsWithIds.put(ViewIds.arrow_left, 2);
        viewsWithIds.put(ViewIds.arrow_right, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ImagePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ImagePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes arrow_left, arrow_right and then pager, so the slots are read out
        // of order: 2, 3, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Overwrites the all-ones start value, so after construction only the full-rebind bit
            // 0x2 is pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Non-matching ids return false; a value of a type other than CompanyCarouselComponent
        // throws ClassCastException.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.company.carousel.CompanyCarouselComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(biz.i20.alridor.company.carousel.CompanyCarouselComponent Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
