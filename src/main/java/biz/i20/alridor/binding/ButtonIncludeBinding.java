/*
 * Exposes a button together with the binding of an included layout, kept as toolbar, so the
 * included views are reached through that nested LinearOnlyBinding rather than directly.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonIncludeBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearOnlyBinding toolbar;

  protected ButtonIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearOnlyBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbar = toolbar;
  }
}
