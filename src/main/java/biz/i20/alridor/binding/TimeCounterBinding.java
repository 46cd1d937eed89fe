/*
 * Binds a card layout that includes the same time counter plate layout twice, alongside a card
 * view and a label, and hands these to CardPairBinding. The two plate bindings are contained
 * children: invalidateAll invalidates both, hasPendingBindings reports pending work in either, and
 * each executeBindings pass reruns both after clearing this binding's flags. The item variable is
 * accepted as a BannerViewModel but is not bound to any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ads.mode.views.BannerViewModel;

import com.google.android.material.card.MaterialCardView;

/**
 * The type Time counter binding.
 */
public class TimeCounterBinding extends CardPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout frameLayout;

    private final ConstraintLayout constraintLayout;

    /**
     * Bits: 0x1 and 0x2 mark changes on local fields 0 and 1, and 0x8 marks a full invalidation.
     * executeBindings clears them all without reading them.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both plate includes sit inside slot 1 (the ConstraintLayout) and occupy slots 2 and 3 of
        // the six-slot array. The card and label are found by id in slots 4 and 5, and the root is
        // in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                1,
                new String[]{"component_time_counter_plate", "component_time_counter_plate"},
                new int[]{2, 3},
                new int[]{LayoutIds.component_time_counter_plate, LayoutIds.component_time_counter_plate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card, 4);
        sViewsWithIds.put(ViewIds.label, 5);
    }

    /**
     * Instantiates a new Time counter binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public TimeCounterBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TimeCounterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (MaterialCardView) bindings[4], (TextView) bindings[5],
                (ComponentTimeCounterPlateBinding) bindings[2], (ComponentTimeCounterPlateBinding) bindings[3]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Registering the plates as contained bindings ties their rebind requests to this binding,
        // which is why executeBindings runs them directly.
        this.setContainedBinding(this.leftItem);
        this.setContainedBinding(this.rightItem);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onFirstItemChanged(
            ComponentTimeCounterPlateBinding firstItem, int fieldId) {
        // Only a whole-object change (BR._all) on local field 0 is recorded, as bit 0x1. Any other
        // field id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondItemChanged(
            ComponentTimeCounterPlateBinding secondItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftItem.hasPendingBindings()) {
            return true;
        }
        if (this.rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the full-invalidation bit, then does the same for both plates before one rebind is
        // requested, so a single pass refreshes all three bindings.
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        this.leftItem.invalidateAll();
        this.rightItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstItemChanged((ComponentTimeCounterPlateBinding) object, fieldId);
            case 1:
                return onSecondItemChanged((ComponentTimeCounterPlateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object image) {
        // Only BR.item is claimed. A non-null value that is not a BannerViewModel fails the cast,
        // and other ids return false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItemModel((BannerViewModel) image);
        } else
            variableSet = false;
        return variableSet;
    }

    /**
     * Sets item model.
     *
     * @param ItemModel the time counter model
     */
    public void setItemModel(BannerViewModel ItemModel) {
        // the layout does not bind this variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.leftItem);
        ViewDataBinding.executeBindingsOn(this.rightItem);
    }

}
