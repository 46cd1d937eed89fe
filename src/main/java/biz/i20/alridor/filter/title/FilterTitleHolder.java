/*
 * Keeps the title TextView found when the holder is created, so binding can set the text without
 * another lookup.
 */
package biz.i20.alridor.filter.title;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterTitleHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public FilterTitleHolder(View itemView, TextView title) {
        super(itemView);
        this.titleView = title;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
