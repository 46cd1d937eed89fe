/*
 * Small loading entry on the item_progress_simple layout with a Unit model. bindView calls the
 * base binding and then hands this item and the payloads to the holder's bindBaseItem.
 * SimpleProgressHolder only passes its binding to BindingViewHolder. Equality is by class alone,
 * and getType returns the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ProgressLayoutBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleProgressItem extends ListItem<Unit, SimpleProgressItem.SimpleProgressHolder> {
  private final int layoutRes;

  public SimpleProgressItem() {
    super(Unit.INSTANCE);
    // Stored once and returned by both getLayoutRes and getType.
    this.layoutRes = LayoutIds.item_progress_simple;
  }

  @Override
  public void bindView(SimpleProgressHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The payloads reach the holder unchanged after the base bindView.
    holder.bindBaseItem(this, payloads);
  }

  @Override
  public SimpleProgressHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // The binding is cast to ProgressLayoutBinding, so the view must come from the matching
    // layout.
    return new SimpleProgressHolder((ProgressLayoutBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    // Any two instances compare equal, because the item has no data to tell them apart.
    return o instanceof SimpleProgressItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }

  public static final class SimpleProgressHolder extends BindingViewHolder<Unit, ProgressLayoutBinding> {
    public SimpleProgressHolder(ProgressLayoutBinding binding) {
      super(binding);
      Intrinsics.checkNotNullParameter(binding, "binding");
    }
  }
}
