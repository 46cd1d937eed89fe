/*
 * Binds a date tab's title text to a DateTabsComponent and keeps it live. setDateModel stores the
 * component and requests a rebind. executeBindings then reads the component's title holder, an
 * ObservableString, registers it as observed field 0 and writes its value into dateText. When that
 * holder reports a change to BR.value, onFieldChange marks the binding dirty, so the next pass
 * copies the new text. Three dirty bits are used: 0x1 for a changed title value, 0x2 for a new
 * component and 0x4 for a full invalidation.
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
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.datetabs.DateTabsComponent;

public class DatePagerItemBinding extends DatePagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * left_zone, right_zone and date_rec are found by id at slots 2 to 4. dateText, at slot 1, is
     * not in this table, and its tag is cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.left_zone, 2);
        sViewsWithIds.put(ViewIds.right_zone, 3);
        sViewsWithIds.put(ViewIds.date_rec, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DatePagerItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DatePagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding that one observable field, the title holder, is tracked.
        super(bindingComponent, root, 1
                , (biz.i20.alridor.ui.widget.recyclerviewtablayout.DatePagerView) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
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
        synchronized (this) {
            // A full invalidation sets only 0x4. executeBindings tests the mask 0x7, so this bit
            // alone is enough to redo every binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setDateModel((DateTabsComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only field registered, through updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelState((ObservableString) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableString ViewModelState, int fieldId) {
        // Only a change to the holder's value marks the binding dirty and returns true; other
        // property ids are ignored.
        if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDateModel(@Nullable DateTabsComponent DateModel) {
        this.model = DateModel;
        synchronized (this) {
            // Bit 0x2 records the new component, and the next pass re-reads its title holder and
            // registers that holder as field 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        DateTabsComponent model = this.model;
        // model.viewModelState.value
        java.lang.String modelViewModelStateValue = null;

        // Any of the three bits redoes the lookup. For example, after setDateModel the flags are
        // 0x2, and 0x2 & 0x7 is nonzero, so getTitleHolder is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // model.viewModelState
            ObservableString modelViewModelState = null;
            if (model != null) {
                modelViewModelState = model.getTitleHolder();
            }
            // Registering even a null holder replaces whatever was observed as field 0, so a
            // removed component stops feeding updates.
            updateRegistration(0, modelViewModelState);
            if (modelViewModelState != null) {
                // If there is no component or no holder, the text stays null and dateText is given
                // null.
                modelViewModelStateValue = modelViewModelState.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, modelViewModelStateValue);
        }
    }

}
