/*
 * Abstract data-binding base for a layout exposing a single RadioButton. The subclass passes it to
 * the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  protected RadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }
}
