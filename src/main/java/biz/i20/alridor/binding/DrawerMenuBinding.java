/*
 * Binds a drawer layout whose root is a DrawerLayoutHorizontalSupport with two FrameLayouts found
 * by ID, one for content and one for the menu. It accepts a DrawerController under BR.viewModel,
 * but setNavigation keeps nothing and marks no bit. As a result executeBindings has nothing to
 * apply and only clears the dirty flags.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.alridor.ui.widget.observablescrollview.DrawerLayoutHorizontalSupport;

public class DrawerMenuBinding extends DrawerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content, 1);
        sViewsWithIds.put(ViewIds.menu, 2);
    }


    public DrawerMenuBinding(DataBindingComponent bindingComponent,
                             View root) {
        // Slot 0 is the tagged root, and ViewIds.content and ViewIds.menu fill slots 1 and 2. They
        // reach the superclass in the order content, root, menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (DrawerLayoutHorizontalSupport) bindings[0]
            , (FrameLayout) bindings[2]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll(); // Invalidate if pending bindings existed.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Once executeBindings clears this bit, hasPendingBindings reports false until
                // invalidateAll runs again, since no setter here raises a bit.
                mDirtyFlags = 0x2L;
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
        // Returns true for BR.viewModel even though setNavigation does not store the value; a
        // value that is not a DrawerController fails the cast instead.
        if (BR.viewModel == variableId) {
            setNavigation((DrawerController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNavigation(DrawerController Navigation) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}
