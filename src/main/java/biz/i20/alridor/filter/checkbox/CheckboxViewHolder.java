/*
 * Holds the row view together with its label TextView and its CheckBox. CheckboxItem.getViewHolder
 * looks them up once, so each bind reuses them without looking them up again.
 */
package biz.i20.alridor.filter.checkbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {
    private final TextView text;
    private final CheckBox checkBox;

    public CheckboxViewHolder(View itemView, TextView text, CheckBox checkBox) {
        super(itemView);
        this.text = text;
        this.checkBox = checkBox;
    }

    public final CheckBox getCheckBox() {
        return this.checkBox;
    }

    public final TextView getTextView() {
        return this.text;
    }
}
