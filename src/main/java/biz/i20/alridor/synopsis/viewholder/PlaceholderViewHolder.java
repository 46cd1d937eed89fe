/*
 * Wraps an ItemConnectionErrorBinding row; its model type is Unit, so no per-item data is bound
 * and it adds nothing beyond its superclass.
 */
package biz.i20.alridor.synopsis.viewholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ItemConnectionErrorBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderViewHolder extends BindingViewHolder<Unit, ItemConnectionErrorBinding> {

  public PlaceholderViewHolder(ItemConnectionErrorBinding binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(binding, "binding");
  }
}
