/*
 * Placeholder entry on the item_load_more layout with no data of its own. It is bound through the
 * shared EmptyViewHolder, which gets this item and the payloads through bindBaseItem after the
 * base bindView. Every LoadMoreItem equals every other, and getType returns the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.BaseBinding;
import biz.i20.alridor.viewholder.EmptyViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreItem extends ListItem<Unit, EmptyViewHolder> {
  private final int layoutRes;

  public LoadMoreItem() {
    super(Unit.INSTANCE);
    this.layoutRes = LayoutIds.item_load_more;
  }

  @Override
  public void bindView(EmptyViewHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The base binding runs first, then the holder's bindBaseItem with the same payloads.
    holder.bindBaseItem(this, payloads);
  }

  @Override
  public EmptyViewHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // The binding is taken as a BaseBinding, because the row gets no item-specific fields.
    return new EmptyViewHolder((BaseBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LoadMoreItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }
}
