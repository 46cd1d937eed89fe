/*
 * Footer entry for paged lists that shows a switch on the item_progress layout according to a
 * LoadState. Callers set the state with setLoadState, and bindView reads it. The terminal states
 * leave the switch off for one bind and then fall back to MORE_TO_LOAD, so the next bind turns it
 * on again. getType returns the layout id, and any two instances are equal.
 */
package biz.i20.alridor.state;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemProgressBinding;
import biz.i20.alridor.viewholder.SwitchViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EndlessProgressItem extends ListItem<Unit, SwitchViewHolder> {
  /**
   * Starts at MORE_TO_LOAD and is changed both by setLoadState and by bindView itself.
   */
  private LoadState loadState;
  private final int layoutRes;

  public final void setLoadState(LoadState loadState) {
    this.loadState = loadState;
  }

  @Override
  public void bindView(SwitchViewHolder holder, List<?> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    // The switch is off unless the default branch below turns it on.
    holder.setSwitchState(false);
    // Terminal states are shown once and then reset; only MORE_TO_LOAD turns the switch on.
    switch (this.loadState) {
      case NO_MORE_LOAD:
      case ON_CANCEL:
      case ON_ERROR:
        this.setLoadState(LoadState.MORE_TO_LOAD);
        break;
      // The state is kept, so every later bind leaves the switch off until setLoadState changes
      // it.
      case DISABLE_ENDLESS:
        break;
      // Only MORE_TO_LOAD reaches this branch, because each other constant has its own case.
      default:
        holder.setSwitchState(true);
    }

  }

  @Override
  public SwitchViewHolder getViewHolder(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    return new SwitchViewHolder((ItemProgressBinding) binding);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof EndlessProgressItem;
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  @Override
  public int getType() {
    return this.layoutRes;
  }

  public EndlessProgressItem() {
    super(Unit.INSTANCE);
    this.loadState = EndlessProgressItem.LoadState.MORE_TO_LOAD;
    this.layoutRes = LayoutIds.item_progress;
  }

  public static enum LoadState {
    MORE_TO_LOAD,
    DISABLE_ENDLESS,
    NO_MORE_LOAD,
    ON_CANCEL,
    ON_ERROR;
  }
}
