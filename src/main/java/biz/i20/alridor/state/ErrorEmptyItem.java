/*
 * Full-row error entry on the item_error_empty layout with a single button. The callback passed to
 * the constructor goes to the holder on each bindView, and the holder runs it when the button is
 * clicked. Until then the holder's NoOpRefreshAction makes a click do nothing. All instances
 * compare equal, and the view type equals the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ButtonOnlyBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEmptyItem extends ListItem<Unit, ErrorEmptyItem.ErrorEmptyHolder> {
  private final int layoutRes;
  /**
   * This callback cannot be changed after construction; a different action needs a new item.
   */
  private final Function0<Unit> refreshListener;

  public ErrorEmptyItem(Function0<Unit> refreshClickListener) {
    super(Unit.INSTANCE);
    Intrinsics.checkNotNullParameter(refreshClickListener, "refreshClickListener");
    this.refreshListener = refreshClickListener;
    this.layoutRes = LayoutIds.item_error_empty;
  }

  @Override
  public void bindView(ErrorEmptyHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // Replaces whatever the holder held before, including a callback from an earlier item that
    // used this holder.
    holder.setRetryListener(this.refreshListener);
  }

  @Override
  public ErrorEmptyHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    return new ErrorEmptyHolder((ButtonOnlyBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ErrorEmptyItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }

  public static final class ErrorEmptyHolder extends BindingViewHolder<Unit, ButtonOnlyBinding> {
    private Function0<Unit> retryListener;

    public ErrorEmptyHolder(ButtonOnlyBinding binding) {
      super(binding);
      Intrinsics.checkNotNullParameter(binding, "binding");
      // The click reads retryListener only when it fires, through onRetryClick, so rebinding needs
      // no new click listener.
      binding.button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ErrorEmptyHolder.this.onRetryClick();
        }
      }));
      // Clicks before the first bind find this no-op, not a null callback.
      this.retryListener = (Function0) NoOpRefreshAction.INSTANCE;
    }

    public final void onRetryClick() {
      this.retryListener.invoke();
    }

    public final void setRetryListener(Function0<Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.retryListener = listener;
    }
  }
}
