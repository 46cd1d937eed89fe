/*
 * Abstract data binding for a magic-link sign-in form that keeps references to four of its views
 * and leaves the presenter variable to a subclass, which receives it through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.auth.email.presenter.MagicLinkFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ComponentAuthMagicLinkBinding extends ViewDataBinding {
    public final View agreements;
    public final TextView contactAdmin;
    public final TextInputEditText field;
    public final Button submitBtn;

    /**
     * Presenter slot for subclasses; nothing in this class assigns it.
     */
    protected MagicLinkFragment presenter;

    /**
     * Views are stored under other names: divider becomes agreements, hint becomes contactAdmin
     * and form becomes field, while submitBtn keeps its name.
     */
    protected ComponentAuthMagicLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View divider, TextView hint, TextInputEditText form,
                                TextInputLayout form1, Button submitBtn, TextView registering,
                                TextView logIn, TextView registerMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreements = divider;
        this.contactAdmin = hint;
        this.field = form;
        this.submitBtn = submitBtn;
    }

    public abstract void setItem(MagicLinkFragment item);
}
