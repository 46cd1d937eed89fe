/*
 * Binds a profile screen with a CoordinatorLayout root. An app bar holds avatars, the name,
 * badges, a favorite toggle, company and profession lines, and an expander with a fading view and
 * a barrier. An inner content area below holds tabs and a pager. The public constructor has
 * mapBindings fill nineteen slots, with the root in slot 0 and the eighteen ids below in slots 1
 * to 18. The private constructor casts them and passes them to MainLayoutBinding. An item variable
 * is routed to setPage. invalidateAll and executeBindings set and clear the dirty flag that
 * hasPendingBindings reads.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.ui.widget.TightTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class ComponentProfileNewBindingImpl extends MainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot index; the slot count given to mapBindings is one more than
     * the highest index here, which is 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.appbar, 1);
        sViewsWithIds.put(ViewIds.avatars_and_info, 2);
        sViewsWithIds.put(ViewIds.avatar, 3);
        sViewsWithIds.put(ViewIds.avatar_old, 4);
        sViewsWithIds.put(ViewIds.expandable_content, 5);
        sViewsWithIds.put(ViewIds.fio_and_profession, 6);
        sViewsWithIds.put(ViewIds.fio, 7);
        sViewsWithIds.put(ViewIds.badges, 8);
        sViewsWithIds.put(ViewIds.favorite_btn, 9);
        sViewsWithIds.put(ViewIds.description_wrapper, 10);
        sViewsWithIds.put(ViewIds.company, 11);
        sViewsWithIds.put(ViewIds.profession, 12);
        sViewsWithIds.put(ViewIds.fading, 13);
        sViewsWithIds.put(ViewIds.expander, 14);
        sViewsWithIds.put(ViewIds.barrier, 15);
        sViewsWithIds.put(ViewIds.inner_content, 16);
        sViewsWithIds.put(ViewIds.tabs, 17);
        sViewsWithIds.put(ViewIds.pager, 18);
    }
    private final CoordinatorLayout rootCoordinator;
    private long dirtyFlags = -1L;

    public ComponentProfileNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ComponentProfileNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent's parameter order, not slot order; for example, the barrier in
        // slot 15 is the sixth view, and the pager in slot 18 comes before profession in slot 12.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (ConstraintLayout) bindings[2], (LinearLayout) bindings[8], (Barrier) bindings[15], (TextView) bindings[11], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5], (CheckBox) bindings[14], (View) bindings[13], (CheckBox) bindings[9], (TightTextView) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[16], (ViewPager) bindings[18], (TextView) bindings[12], (TabLayout) bindings[17]);

        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Sets the one dirty bit and asks the base class to schedule executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled, and its value must be a UserEntityComponent; other ids return
        // false at once.
        if (BR.item == variableId) {
            setPage((UserEntityComponent) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(UserEntityComponent page) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
