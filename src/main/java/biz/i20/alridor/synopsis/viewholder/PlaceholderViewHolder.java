package biz.i20.alridor.synopsis.viewholder;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ImageTextBinding3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no model data; bound with Unit, so only the ImageTextItemBinding layout is shown.
 */
public final class PlaceholderViewHolder extends BindingViewHolder<Unit, ImageTextBinding3> {

  public PlaceholderViewHolder(ImageTextBinding3 binding) {
    super(binding);

    Intrinsics.checkNotNullParameter(binding, "binding");
  }
}
