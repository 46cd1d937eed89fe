/*
 * Binds a layout holding two included option rows plus cancel and save buttons, and routes button
 * clicks to the AddresseeFragment set as the item. The constructor maps the views, registers both
 * included bindings as contained children and builds one PositionClickListener per button.
 * invalidateAll then marks everything dirty, so the first executeBindings attaches those
 * listeners. Each later pass reruns both child bindings, and hasPendingBindings reports pending
 * work from this binding or from either child.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment;

public class PushWorkshopAddresseeBinding extends ActionButtonsBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout frameLayout;

    private final ConstraintLayout constraintLayout;

    /**
     * Bits: 0x1 and 0x2 mark changes reported on local fields 0 and 1, 0x4 is set when setItem
     * runs, and 0x8 marks a full invalidation. Only 0x8 changes what executeBindings does.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener secondClickCallback;

    private final View.OnClickListener firstClickCallback;

    static {
        // Both included layouts go inside slot 1 (the ConstraintLayout) and fill slots 4 and 5 of
        // the six-slot array. With no id map, the root and the two buttons in slots 0, 2 and 3 are
        // found by their binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                1,
                new String[]{"component_push_workshop_addressee_option", "component_push_workshop_addressee_option"},
                new int[]{4, 5},
                new int[]{LayoutIds.component_push_workshop_addressee_option, LayoutIds.component_push_workshop_addressee_option});
        sViewsWithIds = null;
    }

    /**
     * Instantiates a new Push workshop addressee binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public PushWorkshopAddresseeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PushWorkshopAddresseeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (Button) bindings[2], (SubtitledItemBinding) bindings[4],
                (SubtitledItemBinding) bindings[5], (Button) bindings[3]);
        this.cancel.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.setContainedBinding(this.optionRole);
        this.setContainedBinding(this.optionSpecial);
        this.save.setTag(null);
        this.setRootTag(view);
        // Created before invalidateAll so the listeners exist when the first rebind attaches them.
        // executeBindings gives position 1 to cancel and position 2 to save.
        this.secondClickCallback = new PositionClickListener(this, 2);
        this.firstClickCallback = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onSecondAddresseeChanged(SubtitledItemBinding subtitledItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstAddresseeChanged(SubtitledItemBinding subtitledItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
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
        // A child with unbound changes also keeps this binding pending, since executeBindings
        // reruns the children.
        if (this.optionRole.hasPendingBindings()) {
            return true;
        }
        if (this.optionSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits. 0x8 alone is enough because
            // executeBindings treats it as a full pass.
            this.mDirtyFlags = 0x8L;
        }
        this.optionRole.invalidateAll();
        this.optionSpecial.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 sets dirty bit 0x1 and local field 1 sets 0x2, in each case only
                // when the whole object changed (BR._all). Other ids return false.
                return onFirstAddresseeChanged((SubtitledItemBinding) object, fieldId);
            case 1:
                return onSecondAddresseeChanged((SubtitledItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1:
                AddresseeFragment _addresseeFragment1 = mItem;
                boolean _temp1 = ((_addresseeFragment1 != null) ? true : false);
                if (_temp1) {
                    _addresseeFragment1.invokeCancel();
                }
                break;
            case 2:
                AddresseeFragment _addresseeFragment2 = mItem;
                boolean _temp = ((_addresseeFragment2 != null) ? true : false);
                if (_temp) {
                    _addresseeFragment2.invokeSave();
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object image) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AddresseeFragment) image);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(AddresseeFragment Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. setItem's 0x4 bit needs no rebinding
        // of them, because the callbacks read mItem when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancel.setOnClickListener(this.firstClickCallback);
            this.save.setOnClickListener(this.secondClickCallback);
        }
        ViewDataBinding.executeBindingsOn(this.optionRole);
        ViewDataBinding.executeBindingsOn(this.optionSpecial);
    }
}
