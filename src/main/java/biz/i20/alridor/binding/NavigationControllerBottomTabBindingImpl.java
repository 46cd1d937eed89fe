/*
 * Holds the views of a bottom-tab navigation screen (a ConstraintLayout container, a FrameLayout
 * content area and a BottomNavigationView) for a BottomTabsController, but no data flows to them.
 * setVariable accepts the viewModel id, setViewModel has an empty body, and each binding pass only
 * clears the dirty flags. The class therefore works as a typed view holder.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.controller.tabs.BottomTabsController;

public class NavigationControllerBottomTabBindingImpl extends BottomNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.content, 1);
        // Slot 1 is cast to FrameLayout and slot 2 to BottomNavigationView in the super call, and
        // the container root is slot 0, so the map, the casts and the count 3 must change
        // together.
        VIEWS_WITH_IDS.put(ViewIds.tabs, 2);
    }

    public NavigationControllerBottomTabBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private NavigationControllerBottomTabBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[1], (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]);
        // -1 marks everything dirty until invalidateAll below replaces the flags with 2.
        this.dirtyFlags = -1L;
        // container is the root from slot 0, and its tag is cleared after mapping like the other
        // bound views.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; only hasPendingBindings sees it before the next pass
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Returns true for the viewModel id without keeping the value; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((BottomTabsController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final BottomTabsController ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass is resetting the flags, so hasPendingBindings reports false
            // afterward.
            this.dirtyFlags = 0;
        }
    }
}
