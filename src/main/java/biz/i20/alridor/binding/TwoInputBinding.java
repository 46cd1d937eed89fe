/*
 * Abstract data-binding base for a layout with two EditText fields. The constructor stores
 * firstInput as noteText and secondInput as noteTitle.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText noteText;

  @NonNull
  public final EditText noteTitle;

  protected TwoInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText firstInput, EditText secondInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteText = firstInput;
    this.noteTitle = secondInput;
  }
}
