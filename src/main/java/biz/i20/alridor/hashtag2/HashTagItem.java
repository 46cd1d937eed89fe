/*
 * Wraps a hashtag String as a list entry on the view_hash_tag layout, bound through a
 * HashTagHolder that receives this item itself. The identifier starts as the string's hashCode,
 * widened to long, and setIdentifier can replace it. Equality compares the strings only.
 */
package biz.i20.alridor.hashtag2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ViewHashTagBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagItem extends ListItem<String, HashTagHolder> {
  /**
   * This runs after the super constructor has stored the model, so getModel already returns the
   * string. For example, "abc".hashCode() is 96354, which is kept as 96354L. Different strings can
   * share a hashCode, and then they share a default id.
   */
  private long hash = ((String) getModel()).hashCode();

  public HashTagItem(String hashTag) {
    super(hashTag);
    Intrinsics.checkNotNullParameter(hashTag, "hashTag");
  }

  @Override
  public void bindView(HashTagHolder holder, List<? extends Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The holder receives the item, not the string, because HashTagHolder's model type is
    // HashTagItem.
    holder.bind(this);
  }

  @Override
  public HashTagHolder createViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // The row's view is inflated plainly: its binding is made here.
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    return new HashTagHolder((ViewHashTagBinding) binding);
  }

  @Override
  public long getIdentifier() {
    return this.hash;
  }

  @Override
  public boolean equals(Object o) {
    // The identifier plays no part here: two "cats" items stay equal even after setIdentifier
    // gives one of them another id.
    return o instanceof HashTagItem && Intrinsics.areEqual(((HashTagItem) o).getModel(), getModel());
  }

  @Override
  public void setIdentifier(long hash) {
    this.hash = hash;
  }

  @Override
  public int getLayoutRes() {
    return LayoutIds.view_hash_tag;
  }
}
