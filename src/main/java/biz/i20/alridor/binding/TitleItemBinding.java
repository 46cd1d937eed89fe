/*
 * Binds a check-your-data item to a row with a title and a divider. When the item's wrong-state
 * flag is true, the flag is passed as the title's visibility flag and the divider gets the red
 * colour; when it is false, the divider gets the dark divider colour. The flag is an observable
 * registered under local field 0, so toggling it sets bit 0x1 and refreshes the row without a new
 * item. setItem sets 0x2 and invalidateAll sets 0x4; executeBindings does all of its work when any
 * of these bits is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.CheckYourDataItem;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class TitleItemBinding extends ItemMyProfileCheckYourDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The view with id title has no binding expressions, so it is found by id and placed in
        // slot 3 of the 4 slots.
        viewIds.put(ViewIds.title, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public TitleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the wrong-state observable, id 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
        );
        this.title.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 0x4 is the full-rebind bit; it falls inside mask 0x7, so every view is
            // refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged((BooleanObservable) object, fieldId);
        }
        return false;
    }
    private boolean onItemFieldChanged(BooleanObservable Item, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag dirty; any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CheckYourDataItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CheckYourDataItem Item) {
        // Stored in the superclass field mViewModel, which executeBindings reads as the item.
        this.mViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int ItemVisibilityDividerViewColorAndroidColorGrayVsAndroidColorPurple = 0;
        CheckYourDataItem Item = mViewModel;
        boolean ItemWrongStateGet = false;
        androidx.databinding.ObservableBoolean ItemWrongState = null;

        // Both outputs depend on the one flag, so the three bits share mask 0x7: a flag toggle
        // (0x1), a new item (0x2) or a full rebind (0x4) each read the flag again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.wrongState
                    ItemWrongState = Item.getWrongState();
                }
                // Moves the slot-0 listener to the current item's flag, so a previous item's flag
                // no longer triggers rebinds.
                updateRegistration(0, ItemWrongState);


                // With no item or no flag, ItemWrongStateGet stays false, which gives the dark
                // divider.
                if (ItemWrongState != null) {
                    // read item.wrongState.get()
                    ItemWrongStateGet = ItemWrongState.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ItemWrongStateGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read item.wrongState.get() ? @color/red : @color/divider_dark

                    ItemVisibilityDividerViewColorAndroidColorGrayVsAndroidColorPurple = ViewDataBinding.getColorFromResource(divider, ItemWrongStateGet ? ColorIds.red : ColorIds.divider_dark);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundDrawableTinter.setVisibleOrGone(this.title, ItemWrongStateGet);

            // The resolved colour int is converted to a ColorDrawable and set as the divider's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(ItemVisibilityDividerViewColorAndroidColorGrayVsAndroidColorPurple));
        }
    }

}
