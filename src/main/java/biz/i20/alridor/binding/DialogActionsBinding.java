/*
 * Abstract data-binding base for a dialog with a code input, a hint text view and two buttons. The
 * subclass hands the inflated views to the constructor, which stores four of them in the public
 * fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView inputTextHint;

  @NonNull
  public final Button sendCode;

  protected DialogActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, EditText inputField, TextView titleText, TextView messageText,
      Button cancelButton) {
    // Mapping from arguments to fields: confirmButton becomes cancel, inputField becomes
    // codeInput, messageText becomes inputTextHint and cancelButton becomes sendCode.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = confirmButton;
    this.codeInput = inputField;
    this.inputTextHint = messageText;
    this.sendCode = cancelButton;
  }
}
