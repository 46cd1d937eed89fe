/*
 * Abstract binding for a divider layout that exposes no views or variables; it only passes
 * construction arguments to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class PopupDividerBinding extends ViewDataBinding {
  protected PopupDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
