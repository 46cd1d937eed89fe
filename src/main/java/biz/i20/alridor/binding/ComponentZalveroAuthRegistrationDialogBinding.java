/*
 * Base binding for a registration form: it stores the views a subclass passes in, some under names
 * that differ from their parameters, and keeps a RegisterDialogController slot in mForm. The
 * constructor only assigns fields, and setForm is left for the subclass.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.auth.register.dialog.RegisterDialogController;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for a register form bound to a RegisterDialogController.
 */
public abstract class ComponentZalveroAuthRegistrationDialogBinding extends ViewDataBinding {

    /**
     * Holds the view passed as progressBar, under the name bg.
     */
    @NonNull
    public final ProgressBar bg;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * Holds the view passed as messageText.
     */
    @NonNull
    public final TextView description;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final MaterialButton resetButton;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText confirmInput;
    /**
     * Holds the layout passed as confirmLayout, the partner of confirmInput in the parameter list.
     */
    @NonNull
    public final TextInputLayout repeatPasswordLayout;
    /**
     * This class never assigns it, so it stays null until a subclass sets it.
     */
    protected RegisterDialogController mForm;

    /**
     * content and resetContainerId are accepted to keep the argument order but not stored.
     */
    protected ComponentZalveroAuthRegistrationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar, LinearLayout content, MaterialButton submitButton,
        TextView messageText, TextInputEditText emailInput, TextInputLayout emailLayout,
        MaterialButton resetButton, TextInputEditText passwordInput,
        TextInputLayout passwordLayout, LinearLayout resetContainerId,
        TextInputEditText confirmInput, TextInputLayout confirmLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = progressBar;
        this.submitButton = submitButton;
        this.description = messageText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.resetButton = resetButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.confirmInput = confirmInput;
        this.repeatPasswordLayout = confirmLayout;
    }

    /**
     * The subclass keeps the controller in mForm and drives the inputs and buttons from it.
     */
    public abstract void setForm(@Nullable RegisterDialogController Form);

}
