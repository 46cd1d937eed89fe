/*
 * Builds RecyclerView dividers chosen by list content type. A list's output context is checked for
 * an OrganizationKey, and its type string selects which divider drawable to use, or no divider at
 * all. The class is a stateless singleton reached through INSTANCE.
 */
package biz.i20.alridor.education;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.ui.widget.DividerItemDecoration;

import media.types.OrganizationKey;
import media.types.TypeMatcher;

public final class ItemDividerFactory {
  public static final ItemDividerFactory INSTANCE = new ItemDividerFactory();

  private ItemDividerFactory() {}

  public final RecyclerView.ItemDecoration createDefaultDivider(Context ctx) {
    DividerItemDecoration divider = new DividerItemDecoration(ctx, 1, null, 4, null);
    divider.setDivider(ContextCompat.getDrawable(ctx, DrawableIds.divider_channel_list));
    return divider;
  }

  public final RecyclerView.ItemDecoration createDividerForList(Context ctx, ListComponent list) {
    TypeMatcher typeMatcher = list.getOutputContext();
    // Lists whose output context is not an OrganizationKey get null from this method instead of a
    // divider.
    if (!(typeMatcher instanceof OrganizationKey)) {
      typeMatcher = null;
    }
    OrganizationKey organizationKey = (OrganizationKey)typeMatcher;
    return organizationKey != null ? createDividerForType(ctx, list, organizationKey.getType()) : null;
  }

  public final RecyclerView.ItemDecoration createDividerForType(Context ctx, ListComponent list, String entityType) {
    // Matching is case-sensitive: "LEADER" is upper case while the other keys are lower case, and
    // any unlisted type returns null. A null entityType throws NullPointerException, because
    // switching on a null String does.
    switch (entityType) {
      case "LEADER":
        return createLeaderDivider(ctx);
      case "points":
        return createPointsDivider(ctx);
      case "news":
        return createNewsDivider(ctx, list);
      case "group":
      case "channel":
        return createDefaultDivider(ctx);
      default:
        return null;
    }
  }

  public final RecyclerView.ItemDecoration createNewsDivider(Context ctx, ListComponent list) {
    // Unlike the other builders, this one passes the list's flow into the decoration instead of
    // the extra arguments the others use.
    DividerItemDecoration divider = new DividerItemDecoration(ctx, 1, list.getListViewFlow());
    divider.setDivider(ContextCompat.getDrawable(ctx, DrawableIds.divider_news_list));
    return divider;
  }

  /**
   * Points and leader lists use the same left-padded dark drawable.
   */
  public final RecyclerView.ItemDecoration createPointsDivider(Context ctx) {
    DividerItemDecoration divider = new DividerItemDecoration(ctx, 1, null, 4, null);
    divider.setDivider(ContextCompat.getDrawable(ctx, DrawableIds.divider_dark_left_padding_16dp));
    return divider;
  }

  public final RecyclerView.ItemDecoration createLeaderDivider(Context ctx) {
    DividerItemDecoration divider = new DividerItemDecoration(ctx, 1, null, 4, null);
    divider.setDivider(ContextCompat.getDrawable(ctx, DrawableIds.divider_dark_left_padding_16dp));
    return divider;
  }
}
