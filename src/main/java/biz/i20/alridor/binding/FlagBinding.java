/*
 * Abstract binding that exposes no views and holds only one bindable boolean, mFlag, which starts
 * as false.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {
  @Bindable
  protected boolean mFlag;

  protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
