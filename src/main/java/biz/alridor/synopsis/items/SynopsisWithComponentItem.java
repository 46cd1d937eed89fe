/*
 * Row for one Video on the item_synopsis_on_editor_fragment layout, which also serves that Video
 * through SynopsisProvider. createViewHolder binds the view as TextRowBinding and wraps it with
 * the stored Component in a SynopsisDetailViewHolder. bindView forwards this item and the payloads
 * to that holder's bindBaseItem, and two items compare equal when their video ids match.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.TextRowBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.synopsis.viewholder.SynopsisDetailViewHolder;
import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SynopsisWithComponentItem extends ListItem<Video, SynopsisDetailViewHolder>
  implements SynopsisProvider {
  /**
   * Within this class it is used only when a holder is created, and each holder receives it.
   */
  private final Component component;
  private final Video fragment;

  private final int layoutRes = LayoutIds.item_synopsis_on_editor_fragment;

  public SynopsisWithComponentItem(Component component, Video fragment) {
    super(fragment);
    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.component = component;
    this.fragment = fragment;
  }

  @Override
  public int getLayoutRes() {
    return layoutRes;
  }

  @Override
  public void bindView(@NonNull SynopsisDetailViewHolder holder, @NonNull List<? extends Object> payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.bindView(holder, payloads);
    holder.bindBaseItem(this, payloads);
  }

  public final Video getFragment() {
    return fragment;
  }

  public final int getFragmentId() {
    return fragment.getVideoId();
  }

  @NonNull
  @Override
  public SynopsisDetailViewHolder createViewHolder(@NonNull View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // The layout must bind as TextRowBinding, or this cast throws ClassCastException.
    return new SynopsisDetailViewHolder(component, (TextRowBinding) binding);
  }

  @Override
  public Video getSynopsis() {
    return fragment;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // For example, two items built from different Video objects that both have video id 12 are
    // equal.
    return other instanceof SynopsisWithComponentItem
      && getFragmentId() == ((SynopsisWithComponentItem) other).getFragmentId();
  }
}
