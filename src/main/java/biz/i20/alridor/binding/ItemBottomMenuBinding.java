/*
 * Abstract binding for a bottom menu item that exposes no views. It holds three bindable values (a
 * position, a click listener and a title), each with an abstract setter.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBottomMenuBinding extends ViewDataBinding {
  @Bindable
  protected int mPosition;

  @Bindable
  protected OnClickListener mClickListener;

  @Bindable
  protected String mTitle;

  protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The position is a primitive int, so it reads 0 until it is set.
   */
  public abstract void setPosition(int position);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);

  public abstract void setTitle(@Nullable String title);
}
