/*
 * Binds a CoordinatorLayout screen made of an AppBarLayout, an inner content LinearLayout, a
 * TabLayout and a ViewPager, each found by view id. It tags the root and invalidates on
 * construction. setTabs ignores its PlaceEntityFragment and executeBindings only resets the dirty
 * flags, so tabs and pages are not filled here.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TabbedPagerBinding extends ComponentPlaceEntityBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final CoordinatorLayout root;

    static {
        // Slots 1 to 4 follow these ids; slot 0 is the root, whose tag is the only one cleared.
        viewIdsMap.put(ViewIds.appbar, 1);
        viewIdsMap.put(ViewIds.inner_content, 2);
        viewIdsMap.put(ViewIds.tabs, 3);
        viewIdsMap.put(ViewIds.pager, 4);
    }

    public TabbedPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the pager (slot 4) before the tabs (slot 3).
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LinearLayout) bindings[2], (ViewPager) bindings[4], (TabLayout) bindings[3]);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Throws ClassCastException for a value that is not a PlaceEntityFragment; null is
            // passed on to setTabs.
            setTabs((PlaceEntityFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTabs(PlaceEntityFragment tabs) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pass, so hasPendingBindings reports false until the next
            // invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
}
