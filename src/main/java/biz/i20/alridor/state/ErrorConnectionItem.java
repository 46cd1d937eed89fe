/*
 * Full-row error entry on the item_error_connection_empty layout with a retry button. The item
 * keeps the refresh callback given at construction and hands it to the holder on every bindView. A
 * click on the button runs whatever callback the holder holds at that moment. Before the first
 * bind, the holder holds NoOpConnectionAction, so a click does nothing. Any two instances are
 * equal, and getType returns the layout id.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ButtonRowBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorConnectionItem extends ListItem<Unit, ErrorConnectionItem.ErrorConnectionHolder> {
  private final int layoutRes;
  /**
   * Reassigned to every holder this item is bound to, so a reused holder runs the callback of the
   * item it showed last.
   */
  private final Function0<Unit> refreshListener;

  public ErrorConnectionItem(Function0<Unit> refreshClickListener) {
    super(Unit.INSTANCE);
    Intrinsics.checkNotNullParameter(refreshClickListener, "refreshClickListener");
    this.refreshListener = refreshClickListener;
    this.layoutRes = LayoutIds.item_error_connection_empty;
  }

  @Override
  public void bindView(ErrorConnectionHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // This is the only place where the holder's no-op default is replaced.
    holder.setRetryListener(this.refreshListener);
  }

  @Override
  public ErrorConnectionHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    return new ErrorConnectionHolder((ButtonRowBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ErrorConnectionItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }

  public static final class ErrorConnectionHolder extends BindingViewHolder<Unit, ButtonRowBinding> {
    private Function0<Unit> retryListener;

    public ErrorConnectionHolder(ButtonRowBinding binding) {
      super(binding);
      Intrinsics.checkNotNullParameter(binding, "binding");
      // Sets the binding's item variable to this holder, so the layout can refer to it.
      binding.setItem(this);
      // The listener calls onRetryClick, which reads retryListener at click time, so a later
      // setRetryListener takes effect without touching the button.
      binding.actionButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ErrorConnectionHolder.this.onRetryClick();
        }
      }));
      // Default until bindView supplies the item's callback.
      this.retryListener = (Function0) NoOpConnectionAction.INSTANCE;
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
