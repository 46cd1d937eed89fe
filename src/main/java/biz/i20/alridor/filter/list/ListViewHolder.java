/*
 * Keeps the row view and its single CheckedTextView, which ListOptionItem looks up once and then
 * binds text, check state and tint into.
 */
package biz.i20.alridor.filter.list;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    private final CheckedTextView text;

    public ListViewHolder(View itemView, CheckedTextView text) {
        super(itemView);
        this.text = text;
    }

    public final CheckedTextView getTextView() {
        return this.text;
    }
}
