/*
 * Holds the add row's view. At construction it finds the row's text view and puts an add icon at
 * its end, tinted with a color resource.
 */
package biz.i20.alridor.loyalty.repo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ViewStyles;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddLoyaltyViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public AddLoyaltyViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        TextView text = (TextView) itemView.findViewById(ViewIds.text);
        // Throws at construction if the layout has no view with that id, instead of failing later.
        Intrinsics.checkNotNullExpressionValue(text, "itemView.text");
        this.textView = text;
        // The drawable and the color are both resolved from the item view's own context.
        Context context = itemView.getContext();
        ViewStyles.ViewDecorator.setEndDrawableTint(this.textView, ContextCompat.getDrawable(context, DrawableIds.ic_add_circled), ContextCompat.getColor(context, ColorIds.saas_blue));
    }
}
