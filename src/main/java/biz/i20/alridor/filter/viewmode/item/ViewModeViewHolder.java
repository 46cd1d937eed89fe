/*
 * Holds the button, icon and label of one filter tile and sizes the tile for a flexbox layout. The
 * constructor reads the side margin dimension and the screen width. From them it sets
 * FlexboxLayoutManager layout params on the item view, with a fixed width and wrap-content height,
 * replacing any params the view had.
 */
package biz.i20.alridor.filter.viewmode.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DimenRes;

import app.ui.util.AttributeDimensionReader;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class ViewModeViewHolder extends RecyclerView.ViewHolder {
    private final Button button;
    private final ImageView icon;
    private final TextView text;

    public ViewModeViewHolder(View itemView, Button button, ImageView icon, TextView text) {
        super(itemView);
        this.button = button;
        this.icon = icon;
        this.text = text;
        Context context = itemView.getContext();
        // Integer division truncates; for example, a 33 px margin yields 16.
        int itemMargin =
                context.getResources().getDimensionPixelSize(DimenRes.item_filter_viewmode_block_margin_left) / 2;
        // Half the screen width per item, less half the side margin.
        int screenWidth =
                AttributeDimensionReader.INSTANCE.getScreenWidth(itemView.getContext()) / 2 - itemMargin;
        itemView.setLayoutParams(
                new FlexboxLayoutManager.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final Button getButton() {
        return button;
    }

    public final ImageView getIcon() {
        return icon;
    }

    public final TextView getText() {
        return text;
    }
}
