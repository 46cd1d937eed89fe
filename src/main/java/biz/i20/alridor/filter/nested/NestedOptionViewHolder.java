/*
 * Holds the checkbox and arrow of a nested option row, and loads the per-level colors from the
 * nested_checkbox_colors integer array once for each holder.
 */
package biz.i20.alridor.filter.nested;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;

public final class NestedOptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView getArrow() {
        return this.arrow;
    }

    public final CheckBox getCheckBox() {
        return this.checkBox;
    }

    // The colors repeat when the nesting level exceeds their count.
    public final int getColor(int nestingLevel) {
        // Expects a non-negative level and a non-empty array. Example: with 3 colors, level 4 uses
        // index 1.
        return this.colors[nestingLevel % this.colors.length];
    }

    private final CheckBox checkBox;
    private final ImageView arrow;
    private final int[] colors;

    public NestedOptionViewHolder(@NonNull View itemView, @NonNull CheckBox cb, @NonNull ImageView arrow) {
        super(itemView);
        this.checkBox = cb;
        this.arrow = arrow;
        Context context = itemView.getContext();
        this.colors = context.getResources().getIntArray(R.array.nested_checkbox_colors);
    }
}
