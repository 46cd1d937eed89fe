/*
 * Describes the single add-link row: it carries an empty string model, builds its holder from the
 * inflated view and reports its layout id as its view type.
 */
package biz.i20.alridor.editprofile.addsociallink;

import android.view.View;

import biz.alridor.ids.LayoutIds;

import biz.i20.alridor.adapter.ListItem;

public final class AddSocialLinkItem extends ListItem<String, AddSocialLinkViewHolder> {
  private final int layoutId = LayoutIds.item_edit_profile_add_social_link;
  /**
   * Fixed at 1 unless setIdentifier overrides it.
   */
  private long identifier = 1L;

  public AddSocialLinkItem() {
    super("");
  }

  @Override
  public AddSocialLinkViewHolder getViewHolder(View v) {
    return new AddSocialLinkViewHolder(v);
  }

  @Override
  public long getIdentifier() {
    return identifier;
  }

  @Override
  public void setIdentifier(long identifier) {
    this.identifier = identifier;
  }

  @Override
  public int getType() {
    return layoutId;
  }
}
