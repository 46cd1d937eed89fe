/*
 * List item that carries a title fixed at construction and reports item_subtitle as its layout;
 * getTitle exposes the title for binding.
 */
package biz.i20.alridor.contact;

import androidx.annotation.NonNull;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemSubtitleBinding;
import biz.i20.alridor.profile.edit.DataBindingItem;

public final class SubtitleItem extends DataBindingItem<ItemSubtitleBinding> {
  private final String title;
  private final int layoutId = LayoutIds.item_subtitle;

  public SubtitleItem(@NonNull String title) {
    this.title = title;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }
}
