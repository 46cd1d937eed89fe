/*
 * Shows a plain hashtag string. bind first runs the base holder's bind with the whole item, then
 * writes the item's String model into the text view. The holder's model type is HashTagItem, not
 * String.
 */
package biz.i20.alridor.hashtag2;

import android.widget.TextView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ViewHashTagBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagHolder extends BindingViewHolder<HashTagItem, ViewHashTagBinding> {
  public HashTagHolder(ViewHashTagBinding binding) {
    super(binding);
    Intrinsics.checkNotNullParameter(binding, "binding");
  }

  @Override
  public void bind(HashTagItem model) {
    Intrinsics.checkNotNullParameter(model, "model");
    super.bind(model);
    TextView view = ((ViewHashTagBinding) this.getBinding()).text;
    Intrinsics.checkNotNullExpressionValue(view, "binding.text");
    // The model is the hashtag string itself, so it needs no formatting.
    view.setText((CharSequence) model.getModel());
  }
}
