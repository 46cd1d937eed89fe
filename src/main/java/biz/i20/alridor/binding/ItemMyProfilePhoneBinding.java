/*
 * Abstract binding for a phone entry row: a country code picker, a phone number EditText and an
 * error label. It holds a PhoneInputItem in a protected field for subclasses but declares no
 * setter for it. The wrapping LinearLayout passed to the constructor is not kept, so only the
 * three inner views are reachable.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

import biz.i20.alridor.profile.edit.PhoneInputItem;

public abstract class ItemMyProfilePhoneBinding extends ViewDataBinding {
    // variables
    protected PhoneInputItem PhoneInputItemViewModel;
    // views
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView errorText;

    protected ItemMyProfilePhoneBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable CountryCodePicker countryPicker
        , @Nullable EditText phoneInput
        , @Nullable TextView errorText
        , @Nullable LinearLayout phoneInputGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.countryPicker = countryPicker;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
    }
}
