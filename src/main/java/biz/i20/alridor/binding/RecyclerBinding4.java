/*
 * Declares the abstract binding for a layout whose single exposed view is a RecyclerView, with an
 * abstract setter for an EntityOptionsPart.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPart;

abstract public class RecyclerBinding4 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Abstract, so the generated subclass decides how the options reach the list.
   */
  public abstract void setOptions(@Nullable EntityOptionsPart options);
}
