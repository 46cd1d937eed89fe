/*
 * Section heading entry on the item_title layout. The title string is the model, and
 * StringViewHolder receives it through bindModel after the base bindView. The identifier starts as
 * the title's hashCode, and setIdentifier can replace it. Equality compares the titles, and
 * getType returns the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.TitleBinding;
import biz.i20.alridor.viewholder.StringViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends ListItem<String, StringViewHolder> {
  private final int layoutRes;
  /**
   * Default id is the title's hashCode, so equal titles share an id unless setIdentifier replaces it.
   */
  private long hash = ((String) this.getModel()).hashCode();

  public TitleItem(String title) {
    super(title);
    Intrinsics.checkNotNullParameter(title, "title");
    this.layoutRes = LayoutIds.item_title;
  }

  @Override
  public void bindView(StringViewHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The holder gets the raw title string, not this item.
    holder.bindModel((String) this.getModel());
  }

  @Override
  public StringViewHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // The binding is cast to TitleBinding before StringViewHolder wraps it.
    return new StringViewHolder((TitleBinding) binding);
  }

  @Override
  public long getIdentifier() {
    return this.hash;
  }

  @Override
  public boolean equals(Object o) {
    // The identifier is ignored here, so two "News" items are equal even when setIdentifier has
    // given them different ids.
    return o instanceof TitleItem && Intrinsics.areEqual(this.getModel(), ((TitleItem) o).getModel());
  }

  @Override
  public void setIdentifier(long hash) {
    this.hash = hash;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    // All titles share one view type, taken from the layout id.
    return this.layoutRes;
  }
}
