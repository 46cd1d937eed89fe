/*
 * Binds an addressee item to a row of title, subtitle and arrow views: the item's observable label
 * fills the subtitle, and its observable selection state enables or disables both text views.
 * setViewModel, invalidateAll and the field-change callbacks each set bits in dirtyFlags.
 * executeBindings then reads and clears those bits and updates only the views whose inputs
 * changed. The label and the selection state are watched through updateRegistration under local
 * ids 0 and 1, which is how their later changes reach onFieldChange.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ArrowTextBinding extends SubtitledItemBinding {
    @androidx.annotation.Nullable
    private biz.i20.alridor.rolepicker.addressee.AddresseeItem mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the arrow is looked up by id, and it lands at index 3 of the mapped view array.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.arrow, 3);
    }
    // views
    private final ConstraintLayout root;
    // dirty flag
    private long dirtyFlags = -1;
    public ArrowTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced by 0x8, which alone
            // satisfies both the 0xd and 0xe masks in executeBindings.
            dirtyFlags = 0x8;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.rolepicker.addressee.AddresseeItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField Label, int fieldId) {
        // Only a whole-object notification (BR._all) marks the label dirty; any other property id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(biz.i20.alridor.rolepicker.addressee.AddresseeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls inside both masks, so a new view model refreshes the subtitle text and
            // the enabled state together.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under the lock, so changes that arrive while views
            // are being updated set fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        biz.i20.alridor.rolepicker.addressee.AddresseeItem viewModel = mViewModel;
        java.lang.CharSequence label = null;
        boolean enabled = false;
        if ((dirtyFlags & 0xf) != 0) {
            androidx.databinding.ObservableField Label = null;
            androidx.databinding.ObservableBoolean Enabled = null;
            // Mask 0xd covers label, view model and full rebind; a selection-state change alone
            // (0x2) skips reading the label.
            if ((dirtyFlags & 0xd) != 0) {
                // read viewModel.label
                Label = (viewModel != null) ? viewModel.getValueHolder() : null;
                // Registering under id 0 routes this field's notifications to case 0 of
                // onFieldChange; a null field drops the earlier registration.
                updateRegistration(0, Label);
                label = (java.lang.CharSequence) (Label != null ? Label.get(): null);
            }
            if ((dirtyFlags & 0xe) != 0) {
                // read viewModel.enabled
                Enabled = (viewModel != null) ? viewModel.getSelectionState(): null;
                updateRegistration(1, Enabled);
                // With no view model or no selection state, enabled falls back to false, which
                // disables both text views.
                enabled = (Enabled != null) ? Enabled.get() : false;
            }
        }
        if ((dirtyFlags & 0xe) != 0) {
            titleText.setEnabled(enabled);
            subtitleText.setEnabled(enabled);
        }

        if ((dirtyFlags & 0xd) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, label);
        }
    }
    private ArrowTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
