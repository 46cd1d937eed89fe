/*
 * Fills one hashtag row. bind copies the Hashtag's tag text into the tag view and its count into
 * the tagCount view. The binding given to the constructor goes to the base holder, and getBinding
 * returns it from there.
 */
package biz.i20.alridor.hashtag.item;

import android.widget.TextView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.GuidelineTextBinding;
import biz.i20.alridor.video.data.content.Hashtag;

import kotlin.jvm.internal.Intrinsics;

public final class TagHolder extends BindingViewHolder<Hashtag, GuidelineTextBinding> {
  public TagHolder(GuidelineTextBinding binding) {
    super(binding);
    Intrinsics.checkNotNullParameter(binding, "binding");
  }

  @Override
  public void bind(Hashtag model) {
    Intrinsics.checkNotNullParameter(model, "model");
    TextView view = ((GuidelineTextBinding) this.getBinding()).tag;
    Intrinsics.checkNotNullExpressionValue(view, "binding.tag");
    view.setText(model.getTag());
    view = ((GuidelineTextBinding) this.getBinding()).tagCount;
    Intrinsics.checkNotNullExpressionValue(view, "binding.tagCount");
    // The count is turned into a string before it is shown, so a count of 12 appears as "12".
    view.setText((CharSequence) String.valueOf(model.getCount()));
  }
}
