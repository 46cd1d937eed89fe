/*
 * Base data binding that keeps a divider, a message text view and a Material submit button, and
 * receives an ExternalAuthFragment through the abstract setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.i20.alridor.presentation.ui.component.auth.external.ui.ExternalAuthFragment;

public abstract class RegistrationBinding extends ViewDataBinding {

  public final View divider;

  public final TextView message;

  public final MaterialButton submitButton;
  protected ExternalAuthFragment model;

  /**
   * The three trailing text views are not stored, so subclasses and callers cannot reach them
   * through fields of this class.
   */
  protected RegistrationBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View divider,
      TextView message,
      MaterialButton submitButton,
      TextView textView3,
      TextView textView2,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.message = message;
    this.submitButton = submitButton;
  }

  public abstract void setModel(ExternalAuthFragment model);
}
