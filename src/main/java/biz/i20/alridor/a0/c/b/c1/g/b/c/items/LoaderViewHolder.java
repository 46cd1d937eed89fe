/*
 * Holds the row of a loading spinner, tinting the progress view with the current theme's
 * start-loader color once, when the holder is created.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.registry.ThemeManager;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public final class LoaderViewHolder extends RecyclerView.ViewHolder {

    public LoaderViewHolder(View itemView) {
        super(itemView);
        CircularProgressView pg = itemView.findViewById(ViewIds.pg);
        pg.setColor(ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.START_LOADER_COLOR));
    }
}
