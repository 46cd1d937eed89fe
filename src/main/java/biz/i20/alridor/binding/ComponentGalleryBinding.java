/*
 * Concrete binding for a gallery layout whose root ConstraintLayout holds a ViewPager. mapBindings
 * fills two slots: the pager from slot 1 goes to PagerLayoutBinding, and the root from slot 0 is
 * kept here. It observes no fields, so its only state is dirtyFlags, which invalidateAll raises
 * and executeBindings resets.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.GalleryListItem;

public class ComponentGalleryBinding extends PagerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only the pager is found by id, and it goes into slot 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pager, 1);
    }
    /**
     * Starts with every bit set and is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout root;

    public ComponentGalleryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2,
                        sIncludes, sViewsWithIds));
    }

    private ComponentGalleryBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // With a localFieldCount of 0 no observed field reports through onFieldChange, which
        // returns false.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // Returns true only for BR.viewModel, so a caller setting variables by id can tell whether
        // this binding knows the id.
        if (BR.viewModel == variableId) {
            setViewModel((GalleryListItem) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GalleryListItem viewModel) {
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, so hasPendingBindings reports false until the next
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
