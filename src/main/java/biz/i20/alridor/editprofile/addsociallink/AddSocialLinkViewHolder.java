/*
 * Holds the add row's text view and, once at construction, gives it a leading add icon colored
 * with the blue color resource.
 */
package biz.i20.alridor.editprofile.addsociallink;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;

import biz.i20.alridor.util.ViewStyles;

public final class AddSocialLinkViewHolder extends RecyclerView.ViewHolder {
  private final TextView label;

  public AddSocialLinkViewHolder(View itemView) {
    super(itemView);
    TextView textView = itemView.findViewById(ViewIds.text);
    label = textView;
    Context context = itemView.getContext();
    // Done in the constructor, so the icon and tint are applied once per inflated view, not on
    // every bind.
    ViewStyles.ViewDecorator.setStartDrawableTint(label, ContextCompat.getDrawable(context, DrawableIds.ic_add_circled),
        ContextCompat.getColor(context, ColorIds.saas_blue));
  }
}
