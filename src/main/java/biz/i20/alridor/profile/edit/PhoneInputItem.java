/*
 * Shows one phone-number row in the profile edit list, pairing a country code picker with a text
 * field. The picker is linked to the field when the holder is created. On every bind, a validity
 * listener is installed that stores the picker's validity. For a new valid number, that listener
 * writes the number into phoneText with a leading '+' and passes it to onTextChanged. Outside code
 * drives the error and valid indicators through setValid and the wrong flag through setWrong, then
 * reads them back through the observables.
 */
package biz.i20.alridor.profile.edit;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemMyProfilePhoneBinding;

import com.hbb20.CountryCodePicker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * An item to show input field for a user's phone number. Displays the country code
 * picker along with the input field. Takes a [title] to be shown as the field name,
 * a [phone] indicating the initial value of the phone number and a [onTextChanged]
 * function invoked whenever a new valid number is entered.
 */
public final class PhoneInputItem extends DataBindingItem<ItemMyProfilePhoneBinding> implements ValidityListener, ValidatedItem {
    @NotNull
    public final BooleanObservable getErrorVisible() {
        return this.errorVisible;
    }

    @NotNull
    public final BooleanObservable getValidVisible() {
        return this.validVisible;
    }

    @NotNull
    private final BooleanObservable errorVisible;
    @NotNull
    private final BooleanObservable validVisible;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    private final String title;
    @NotNull
    private final String phone;
    @NotNull
    private final Function1<String, Unit> onTextChanged;
    @NotNull
    private final StringObservable phoneText;
    @NotNull
    private final BooleanObservable wrongValue;

    @NotNull
    public final BooleanObservable getWrongValue() {
        return this.wrongValue;
    }

    @NotNull
    public final StringObservable getPhoneText() {
        return this.phoneText;
    }

    /**
     * Stores phone with a leading '+' added only when it is missing: "123" becomes "+123", "+44"
     * stays as it is, and an empty string becomes "+".
     */
    public final void updatePhone(@NotNull String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        String fixedPhone;
        if (!StringsKt.startsWith(phone, "+", false)) {
            fixedPhone = '+' + phone;
        } else {
            fixedPhone = phone;
        }

        this.phoneText.set(fixedPhone);
    }

    private boolean selected;


    /**
     * Calls super first so the binding is ready, then installs the validity listener again on
     * every bind, capturing this item and the current picker.
     */
    @Override
    public void onBindViewHolder(@NotNull final BindingViewHolder<ItemMyProfilePhoneBinding> holder, @NotNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.onBindViewHolder(holder, payloads);
        final CountryCodePicker countryPicker = holder.getBinding().countryPicker;
        Intrinsics.checkNotNullExpressionValue(countryPicker, "holder.binding.ccp");
        countryPicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public final void onValidityChanged(boolean valid) {
                // validityState is updated on every report, valid or not, and hasAvatar returns
                // this value.
                PhoneInputItem.this.getValidityState().setValue(valid);
                String fullNumber = countryPicker.getFullNumber();
                // Only a valid number that differs from phoneText is pushed, so a repeated report
                // of the same stored text does not call onTextChanged again. An invalid number
                // leaves both phoneText and the callback untouched.
                if (valid && !Intrinsics.areEqual(PhoneInputItem.this.getPhoneText().getValue(), fullNumber)) {
                    PhoneInputItem item = PhoneInputItem.this;
                    Intrinsics.checkNotNullExpressionValue(fullNumber, "fullNumber");
                    item.updatePhone(fullNumber);
                    // The callback receives fullNumber as the picker returned it, not the value
                    // updatePhone wrote into phoneText.
                    PhoneInputItem.this.getOnTextChanged().invoke(fullNumber);
                }

            }
        });
    }

    @NotNull
    @Override
    public BindingViewHolder<ItemMyProfilePhoneBinding> onCreateViewHolder(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        BindingViewHolder<ItemMyProfilePhoneBinding> holder = super.onCreateViewHolder(view);
        // Linking the field lets the picker judge validity from the typed text, which the listener
        // set in onBindViewHolder depends on. It is done once per holder.
        holder.getBinding().countryPicker.registerCarrierNumberEditText(holder.getBinding().phoneInput);
        return holder;
    }

    @NotNull
    public final Function1<String, Unit> getOnTextChanged() {
        return this.onTextChanged;
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.selected = flagged;
    }

    @NotNull
    public final BooleanObservable getValidityState() {
        return this.validityState;
    }

    /**
     * With a blank initial phone only validVisible changes and errorVisible keeps its value.
     * Otherwise errorVisible is set to the opposite: setValid(false) gives validVisible false and
     * errorVisible true.
     */
    @Override
    public void setValid(boolean isValid) {
        if (StringsKt.isBlank(this.phone)) {
            this.validVisible.setValue(isValid);
        } else {
            this.validVisible.setValue(isValid);
            this.errorVisible.setValue(!isValid);
        }

    }


    @NotNull
    private final BooleanObservable wrongDelegate;

    @Override
    public void setWrong(boolean value) {
        // Writes through the delegate under the wrong property reference. wrongDelegate is the
        // same object as wrongValue, so observers of getWrongValue see the change.
        this.wrongDelegate.setDelegateValue(this, propertyDelegates[0], value);
    }

    /**
     * Holds one reference, at index 0, for the wrong property, which setWrong uses as its delegate
     * key.
     */
    static final KProperty[] propertyDelegates;

    @NotNull
    private final BooleanObservable validityState;

    private final int layoutRes;

    @Override
    public boolean isFlagged() {
        return this.selected;
    }

    /**
     * Returns the picker validity that the listener last stored in validityState.
     */
    @Override
    public boolean hasAvatar() {
        return this.validityState.getValue();
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    /**
     * The arguments are not null-checked here; a null phone fails later in updatePhone's parameter
     * check.
     */
    public PhoneInputItem(@NotNull String title, @NotNull String phone, @NotNull Function1<? super String, Unit> onTextChanged) {
        super();
        this.title = title;
        this.phone = phone;
        this.onTextChanged = (Function1<String, Unit>) onTextChanged;
        this.wrongValue = new BooleanObservable(false, 1, (DefaultConstructorMarker) null);
        this.wrongDelegate = this.wrongValue;
        this.errorVisible = new BooleanObservable(false, 1, (DefaultConstructorMarker) null);
        this.validityState = new BooleanObservable(false, 1, (DefaultConstructorMarker) null);
        this.phoneText = new StringObservable((String) null, 1, (DefaultConstructorMarker) null);
        this.layoutRes = LayoutIds.item_my_profile_phone;
        // Must come after phoneText is created, since updatePhone writes into it. It fills
        // phoneText from the initial phone with a '+' prefix.
        this.updatePhone(this.phone);
        this.validVisible = new BooleanObservable(false, 1, null);

    }

    static {
        propertyDelegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(PhoneInputItem.class, "wrong", "getWrong()Z", 0))};
    }
}
