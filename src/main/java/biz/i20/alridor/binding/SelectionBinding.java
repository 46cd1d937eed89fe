/*
 * Abstract data-binding base with no exposed views, only a nullable ChooseEventComponent view
 * model. A subclass implements setSelection to apply it.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent;

public abstract class SelectionBinding extends ViewDataBinding {
  @Nullable
  protected ChooseEventComponent viewModel;

  /**
   * Only forwards the component, root and observable count to ViewDataBinding.
   */
  protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelection(@Nullable ChooseEventComponent viewModel);
}
