/*
 * Wraps a PlainViewBinding row; its model type is Unit, so no per-item data is bound and it adds
 * nothing beyond its superclass.
 */
package biz.i20.alridor.synopsis.viewholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.PlainViewBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SpacerViewHolder extends BindingViewHolder<Unit, PlainViewBinding> {

  public SpacerViewHolder(PlainViewBinding binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(binding, "binding");
  }
}
