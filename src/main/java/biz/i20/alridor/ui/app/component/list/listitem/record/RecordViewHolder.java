/*
 * Holds the views of one record row: the constructor looks up the status, description and time
 * text views once and gives the time view a start icon tinted with the theme's default element
 * colour. RecordItem reads the three views through the getters when it binds data.
 */
package biz.i20.alridor.ui.app.component.list.listitem.record;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ViewStyles;

public final class RecordViewHolder extends CardViewHolder {
    private final TextView description;
    private final TextView status;
    private final TextView time;

    public RecordViewHolder(View root) {
        super(root);
        View itemView = this.itemView;
        status = (TextView) itemView.findViewById(ViewIds.status);
        itemView = this.itemView;
        description = (TextView) itemView.findViewById(ViewIds.description);
        itemView = this.itemView;
        time = (TextView) itemView.findViewById(ViewIds.time);
        itemView = this.itemView;
        // This view is looked up but is not stored or used.
        ImageView arrow = (ImageView) itemView.findViewById(ViewIds.arrow);

        itemView = this.itemView;
        Drawable timeIcon = ContextCompat.getDrawable(itemView.getContext(), DrawableIds.ic_event_time);
        // The tint is read from the theme when the holder is built, so a holder keeps this colour
        // after the theme changes.
        int tint = ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR);

        // Static helper invoked through a typed null receiver
        ViewStyles.ViewDecorator.setStartDrawableTint(time, timeIcon, tint);
    }

    public final TextView getDescription() {
        return description;
    }

    public final TextView getStatus() {
        return status;
    }

    public final TextView getTime() {
        return time;
    }
}
