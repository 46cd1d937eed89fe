/*
 * Abstract binding base for a layout whose one view is a Button, kept in a public final field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class PartialDebugButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  protected PartialDebugButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
