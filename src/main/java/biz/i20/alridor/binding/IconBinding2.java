/*
 * Abstract data-binding base for a layout exposing one ImageView as iconView. A subclass passes
 * the inflated view to the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  protected IconBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }
}
