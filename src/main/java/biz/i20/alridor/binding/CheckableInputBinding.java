/*
 * Base data binding for a row that pairs a check box with a Material text input, and it exposes
 * the box, the edit text and its layout as fields. Subclasses implement setModel to receive the
 * ChoiceItem and can keep it in the protected model field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.poll.choice.item.ChoiceItem;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CheckableInputBinding extends ViewDataBinding {

  public final CheckBox checkBox;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;
  protected ChoiceItem model;

  protected CheckableInputBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox checkBox,
      TextInputEditText input,
      TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  public abstract void setModel(ChoiceItem model);
}
