/*
 * Binds an editable phone-number row of a profile form to a PhoneInputItem. setVariable or
 * setProfileViewModel stores the item and marks it dirty. executeBindings then reads the item's
 * phone text and three boolean observables and registers each in its own observer slot. From these
 * it writes the country picker's number, the label color and visibility, the divider colors and
 * visibility, the row background and the error text. Observable changes arrive through
 * onFieldChange, which sets one dirty bit per slot, so the next pass refreshes only the views that
 * depend on that observable.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.hbb20.CountryCodePicker;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.edit.StringObservable;
import biz.i20.alridor.profile.edit.PhoneInputItem;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class ItemMyProfilePhoneBindingImpl extends ItemMyProfilePhoneBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 is phone text (slot 0), 2 the wrong-value flag (slot 1), 4 the valid-visible
     * flag (slot 2), 8 the error-visible flag (slot 3), 16 a new item and 32 invalidateAll. The
     * starting value is -1 until the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private PhoneInputItem viewModel;
    private final ConstraintLayout mRootView;
    private final TextView mLabel;
    private final View mDividerTop;
    private final View mDividerBottom;

    static {
        // Puts the value container at slot 6 and the phone field at slot 7 of the eight-entry
        // mapped array.
        sViewsWithIds.put(ViewIds.value, 6);
        sViewsWithIds.put(ViewIds.phone, 7);
    }

    public ItemMyProfilePhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemMyProfilePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Four observer slots are reserved, one for each case handled in onFieldChange.
        super(bindingComponent, root, 4, (CountryCodePicker) os[3], (EditText) os[7], (TextView) os[1], (LinearLayout) os[6]);
        countryPicker.setTag(null);
        mRootView = (ConstraintLayout) os[0];
        mRootView.setTag(null);
        mLabel = (TextView) os[2];
        mLabel.setTag(null);
        mDividerTop = (View) os[4];
        mDividerTop.setTag(null);
        mDividerBottom = (View) os[5];
        mDividerBottom.setTag(null);
        errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange handler follows the same rule: only BR._all sets the slot's bit and returns
     * true so a rebind is scheduled, and any other field id is ignored.
     */
    private boolean onChangePhoneState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeValueState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfileState(StringObservable observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCountryState(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings (48, 49, 50, 52, 56), so a full
            // invalidation refreshes every view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is phone text, 1
        // the wrong-value flag, 2 the valid-visible flag and 3 the error-visible flag.
        switch (localFieldId) {
            case 0:
                return onChangeProfileState((StringObservable) object, fieldId);
            case 1:
                return onChangeCountryState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeValueState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePhoneState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted, and any other id returns false and leaves the item unchanged.
        if (BR.item != variableId) {
            return false;
        }
        setProfileViewModel((PhoneInputItem) variable);
        return true;
    }

    public void setProfileViewModel(PhoneInputItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask, so a new item, or null, reruns all blocks and moves each
            // observer registration to the new item's observables.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        boolean visibility;
        String value;
        int color;
        int color2;
        int valueColor;
        boolean visibility2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhoneInputItem viewModel = this.viewModel;
        // Mask 63 covers bits 1 to 32, and if none is set every value falls to its default. No
        // view setter below runs in that case, because each setter has its own mask test.
        if ((63 & dirtyFlags) != 0) {
            // Title and flag have no observable of their own, so they are read only when the item
            // changed or on a full invalidation (mask 48).
            if ((dirtyFlags & 48) != 0 && viewModel != null) {
                title = viewModel.getTitle();
                visibility = viewModel.isFlagged();
            } else {
                title = null;
                visibility = false;
            }
            // Mask 49 means the item, an invalidation or a phone-text change. With a null item,
            // slot 0 is registered with null and the picker receives a null number.
            if ((dirtyFlags & 49) != 0) {
                StringObservable phoneText = viewModel != null ? viewModel.getPhoneText() : null;
                updateRegistration(0, phoneText);
                value = phoneText != null ? phoneText.getValue() : null;
            } else {
                value = null;
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableBoolean wrongValue = viewModel != null ? viewModel.getWrongValue() : null;
                updateRegistration(1, wrongValue);
                // A null item or flag counts as false.
                boolean isWrong = wrongValue != null ? wrongValue.get() : false;
                if ((dirtyFlags & 50) != 0) {
                    if (isWrong) {
                        dirtyFlags = dirtyFlags | 128 | 512;
                    } else {
                        dirtyFlags = dirtyFlags | 64 | 256;
                    }
                }
                // Example: wrong-value true gives a red label and a red top divider; false gives
                // the dark primary text color and the dark divider color.
                color = isWrong ? ViewDataBinding.getColorFromResource(mLabel, ColorIds.red) : ViewDataBinding.getColorFromResource(mLabel, ColorIds.text_dark_primary);
                color2 = ViewDataBinding.getColorFromResource(mDividerTop, isWrong ? ColorIds.red : ColorIds.divider_dark);
            } else {
                color = 0;
                color2 = 0;
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableBoolean validVisible = viewModel != null ? viewModel.getValidVisible() : null;
                updateRegistration(2, validVisible);
                // The bottom divider's visibility argument is the negation of the valid-visible
                // flag, so a null item or flag passes true.
                visibility2 = !(validVisible != null ? validVisible.get() : false);
            } else {
                visibility2 = false;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableBoolean errorVisible = viewModel != null ? viewModel.getErrorVisible() : null;
                updateRegistration(3, errorVisible);
                // Error-visible true selects the disabled background color for the row, while
                // false or null selects white.
                boolean disabled = errorVisible != null ? errorVisible.get() : false;
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags |= disabled ? 2048L : 1024L;
                }
                valueColor = ViewDataBinding.getColorFromResource(mRootView, disabled ? ColorIds.item_my_profile_editable_text_disabled_background : android.R.color.white);
            } else {
                valueColor = 0;
            }
        } else {
            title = null;
            value = null;
            visibility2 = false;
            visibility = false;
            color = 0;
            color2 = 0;
            valueColor = 0;
        }
        // Each setter repeats its block's mask. So a pass triggered by one observable, for example
        // bit 4 alone, only calls setVisibleOrGone on the bottom divider and skips the defaults
        // computed for the other views.
        if ((49 & dirtyFlags) != 0) {
            countryPicker.setFullNumber(value);
        }
        if ((56 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(mRootView, Converters.convertColorToDrawable(valueColor));
        }
        if ((50 & dirtyFlags) != 0) {
            mLabel.setTextColor(color);
            ViewBindingAdapter.setBackground(mDividerTop, Converters.convertColorToDrawable(color2));
        }
        // Label visibility follows isFlagged, and errorText receives the item's title; both change
        // only with the item or a full invalidation.
        if ((dirtyFlags & 48) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(mLabel, visibility);
            TextViewBindingAdapter.setText(errorText, title);
        }
        if ((dirtyFlags & 52) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(mDividerBottom, visibility2);
        }
    }
}
