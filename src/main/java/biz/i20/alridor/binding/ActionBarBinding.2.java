package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header and footer are bindings of included layouts, so their own views are reached through them.
 */
abstract public class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final SwitchBinding2 header;

  @NonNull
  public final LinearOnlyBinding footer;

  @NonNull
  public final View divider;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, SwitchBinding2 header, LinearOnlyBinding footer, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.header = header;
    this.footer = footer;
    this.divider = divider;
  }
}
