package biz.i20.alridor.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single toggle switch.
 */
public abstract class CheckerBinding extends ViewDataBinding {

  public final SwitchCompat toggle;

  protected CheckerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }
}
