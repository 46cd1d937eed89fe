/*
 * Abstract binding base for a form. It exposes the email and password fields and the reset and
 * login text views, and declares two bindable variables, a boolean model and a FireAuthComponent
 * viewModel, whose setters subclasses supply.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.FireAuthComponent;

public abstract class EditFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText email;
    @NonNull
    public final EditText password;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final TextView loginButton;
    // variables
    @Bindable
    protected boolean model;
    @Bindable
    protected FireAuthComponent viewModel;

    public abstract void setModel(boolean model);
    public abstract void setViewModel(@Nullable FireAuthComponent card);

    /**
     * Views are kept by position: email from firstInput, password from secondInput, resetButton
     * from secondText and loginButton from loginButton.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstInput, ImageView firstIcon, EditText secondInput, TextView title, TextView disclaimer, TextView caption, TextView secondText, TextView loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = firstInput;
        this.password = secondInput;
        this.resetButton = secondText;
        this.loginButton = loginButton;
    }
}
