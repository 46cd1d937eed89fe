/*
 * Produces the vertical, full-width, content-height list that ListPage uses when no factory is
 * given. Each createLayout call loads the divider drawable again through the supplied context.
 */
package biz.i20.alridor.listpage.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;

/**
 * Creates a vertical list with 8dp dividers between its items.
 */
public final class DefaultDividerLayoutFactory extends LayoutFactory {
  @Override
  public LinearLayout createLayout(Context ctx, LayoutInflater inflater) {
    LinearLayout list = new LinearLayout(ctx);
    list.setOrientation(LinearLayout.VERTICAL);
    list.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    list.setDividerDrawable(ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp));
    // Dividers appear only between children, so a list with a single child shows none.
    list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    return list;

  }
}
