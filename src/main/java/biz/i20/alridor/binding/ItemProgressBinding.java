/*
 * Abstract data-binding base for an item with a ProgressBar inside a FrameLayout container. It
 * carries a bindable SwitchViewHolder view model that a subclass applies in setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.viewholder.SwitchViewHolder;

public abstract class ItemProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected SwitchViewHolder viewModel;

  protected ItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable SwitchViewHolder viewModel);
}
