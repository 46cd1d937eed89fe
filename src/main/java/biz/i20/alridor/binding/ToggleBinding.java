/*
 * Abstract data-binding base holding one protected enabled flag, which a subclass sets through the
 * abstract setEnabled.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {


  protected boolean enabled;

  protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnabled(boolean enabled);
}
