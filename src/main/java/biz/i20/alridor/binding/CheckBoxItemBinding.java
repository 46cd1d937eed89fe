/*
 * Abstract base binding for a layout with one CheckBox, exposed as a public final field so code
 * holding the binding can read and change the box directly.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
