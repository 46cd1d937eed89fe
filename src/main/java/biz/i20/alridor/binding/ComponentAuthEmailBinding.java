/*
 * Abstract data-binding base for an email sign-in form. It holds the email and password inputs
 * with their layouts, a login button, a contact text view, a view exposed as agreements and a
 * nested binding for a register section. A subclass supplies these through the constructor. It
 * also implements setModel to attach an EmailAuthFragment, which is kept in the protected model
 * field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import biz.i20.alridor.auth.email.register.login.EmailAuthFragment;

public abstract class ComponentAuthEmailBinding extends ViewDataBinding {
  public final View agreements;

  public final TextView contactAdmin;

  public final TextInputEditText email;

  public final TextInputLayout emailLayout;

  /**
   * A child binding of an included layout rather than a plain view.
   */
  public final ComponentAuthNgRegisterPartBinding layoutRegister;

  protected EmailAuthFragment model;

  public final MaterialButton loginBtn;

  public final TextInputEditText password;

  public final TextInputLayout passwordLayout;

  /**
   * The view passed as container is exposed as overlay and the ComponentAuthNgRegisterPartBinding passed as content
   * as toolbar. The scroll view and both hint text views are accepted but not kept.
   */
  protected ComponentAuthEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, View container,
      TextView titleView, TextInputEditText emailInput, TextInputLayout emailLayout,
      ComponentAuthNgRegisterPartBinding content, MaterialButton submitButton, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, NestedScrollView scroll, TextView emailHint,
      TextView passwordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    // container is stored as agreements, titleView as contactAdmin, content as layoutRegister and
    // submitButton as loginBtn. emailInput and passwordInput become email and password, and both
    // layouts keep their names.
    this.agreements = container;
    this.contactAdmin = titleView;
    this.email = emailInput;
    this.emailLayout = emailLayout;
    this.layoutRegister = content;
    this.loginBtn = submitButton;
    this.password = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Abstract, so each concrete subclass decides how the fragment is stored and bound to the views.
   */
  public abstract void setModel(EmailAuthFragment model);
}
