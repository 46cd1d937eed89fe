/*
 * Abstract data-binding base for a form with name and email text inputs, a picker held as a
 * ComponentAuthNgRegisterPartBinding, and a submit button, exposed as public final fields;
 * setForm, which takes a LoginFragment, is left to subclasses along with the protected form field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.auth.password.presenter.LoginFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    protected LoginFragment form;
    public final TextInputEditText nameInput;
    public final ComponentAuthNgRegisterPartBinding picker;
    public final Button submitButton;
    public final TextInputEditText emailInput;

    protected FormBinding(Object component, View view, int fieldCount,
                          TextInputEditText nameInput, ComponentAuthNgRegisterPartBinding picker, Button submitButton,
                          TextInputLayout nameLayout, TextInputEditText emailInput, TextInputLayout emailLayout,
                          TextView titleName, TextView titleEmail) {

        // fieldCount is the number of observable fields the binding tracks; the component and root
        // view go straight to ViewDataBinding.
        super(component, view, fieldCount);
        this.nameInput = nameInput;
        this.picker = picker;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
    }

    public abstract void setForm(LoginFragment object);

}
