/*
 * Wraps a Hashtag as a list entry on the item_hashtag layout. createViewHolder builds a TagHolder
 * on a row view. bindView runs the base binding first and then lets TagHolder write the tag and
 * the count. Equality looks at the tag text alone.
 */
package biz.i20.alridor.hashtag.tag;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.GuidelineTextBinding;
import biz.i20.alridor.hashtag.item.TagHolder;
import biz.i20.alridor.video.data.content.Hashtag;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TagItem extends ListItem<Hashtag, TagHolder> {
  private final int layoutRes;

  public TagItem(Hashtag model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
    // The layout id is fixed at construction and read back by getLayoutRes.
    this.layoutRes = LayoutIds.item_hashtag;
  }

  @Override
  public void bindView(TagHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The model is handed to the holder directly, so what the row shows depends only on this
    // item's Hashtag.
    holder.bind((Hashtag) this.getModel());
  }

  @Override
  public TagHolder createViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // The row's view is inflated plainly: its binding is made here.
    ViewDataBinding binding = DataBindingUtil.bind(v);
    // A null binding fails here with an exception and never reaches TagHolder.
    Intrinsics.checkNotNull(binding);
    return new TagHolder((GuidelineTextBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    // Counts are ignored, so "travel" with count 3 and "travel" with count 9 are equal items.
    return o instanceof TagItem && Intrinsics.areEqual(((Hashtag) this.getModel()).getTag(), ((Hashtag) ((TagItem) o).getModel()).getTag());
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }
}
