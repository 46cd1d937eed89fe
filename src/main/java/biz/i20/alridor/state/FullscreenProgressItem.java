/*
 * Full-screen loading entry on the item_fullscreen_progress layout. Its model is Unit, so it
 * carries no data. bindView runs the base binding and then the holder's bindBaseItem with this
 * item and the payloads. The holder adds nothing to BindingViewHolder. Any two instances compare
 * equal, and getType returns the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.LoadingBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenProgressItem extends ListItem<Unit, FullscreenProgressItem.FullscreenProgressHolder> {
  private final int layoutRes;

  public FullscreenProgressItem() {
    super(Unit.INSTANCE);
    // The same id serves as both the layout resource and the view type.
    this.layoutRes = LayoutIds.item_fullscreen_progress;
  }

  @Override
  public void bindView(FullscreenProgressHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The payloads are passed on unchanged, so the holder sees the same partial-update data as the
    // base bindView.
    holder.bindBaseItem(this, payloads);
  }

  @Override
  public FullscreenProgressHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // The binding is cast to LoadingBinding; a view inflated from another layout would fail this
    // cast.
    return new FullscreenProgressHolder((LoadingBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FullscreenProgressItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }

  public static final class FullscreenProgressHolder extends BindingViewHolder<Unit, LoadingBinding> {
    public FullscreenProgressHolder(LoadingBinding binding) {
      super(binding);
      Intrinsics.checkNotNullParameter(binding, "binding");
    }
  }
}
