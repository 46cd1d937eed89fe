/*
 * Row for one Video without a preview, on the item_synopsis_without_preview layout, with a
 * callback for deleting it. createViewHolder builds a DeletableSynopsisViewHolder over
 * ProfileBinding and gives it the Component together with the deletion callback from construction.
 * bindView forwards this item and the payloads to that holder's bindBaseItem. equals and hashCode
 * both rest on the video id, and SynopsisProvider exposes the Video.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ProfileBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.synopsis.viewholder.DeletableSynopsisViewHolder;
import biz.i20.alridor.video.model.Video;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SynopsisWithoutPreviewItem extends ListItem<Video, DeletableSynopsisViewHolder> implements SynopsisProvider {
  private final Component component;
  private final Video fragment;
  /**
   * This class never calls it; it only hands it to each holder it creates.
   */
  private final Function1<String, Unit> onSynopsisDeleted;

  private final int layoutRes = LayoutIds.item_synopsis_without_preview;

  @SuppressWarnings("unchecked")
  public SynopsisWithoutPreviewItem(Component component,
                                    Video fragment,
                                    Function1<? super String, Unit> onSynopsisDeleted) {
    super(fragment);
    Intrinsics.checkNotNullParameter(component, "component");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(onSynopsisDeleted, "onSynopsisDeleted");
    this.component = component;
    this.fragment = fragment;
    // This unchecked cast is from Function1<? super String, Unit>. A function that accepts any
    // supertype of String also accepts a String, so calls with a String argument still type-check.
    this.onSynopsisDeleted = (Function1<String, Unit>) onSynopsisDeleted;
  }

  @Override
  public int getLayoutRes() {
    return layoutRes;
  }

  @Override
  public void bindView(@NonNull DeletableSynopsisViewHolder holder, @NonNull List<? extends Object> payloads) {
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
  public DeletableSynopsisViewHolder createViewHolder(@NonNull View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    ViewDataBinding binding = DataBindingUtil.bind(v);
    Intrinsics.checkNotNull(binding);
    // Every holder this item creates receives the same callback instance. The layout must bind as
    // ProfileBinding, or the cast throws ClassCastException.
    return new DeletableSynopsisViewHolder(component, (ProfileBinding) binding, onSynopsisDeleted);
  }

  @Override
  public Video getSynopsis() {
    return fragment;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    return other instanceof SynopsisWithoutPreviewItem
      && getFragmentId() == ((SynopsisWithoutPreviewItem) other).getFragmentId();
  }

  @Override
  public int hashCode() {
    // The video id itself serves as the hash, which stays consistent with equals: two items with
    // video id 5 both hash to 5 and compare equal.
    return getFragmentId();
  }
}
