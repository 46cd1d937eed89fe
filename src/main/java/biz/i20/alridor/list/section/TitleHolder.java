/*
 * Keeps a row's root view together with the TextView that TitleItem writes its title text into;
 * the text view is passed in, not looked up here.
 */
package biz.i20.alridor.list.section;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class TitleHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final TextView titleView;

    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
    }

    public TitleHolder(@NotNull View itemView, @NotNull TextView title) {
        super(itemView);
        this.titleView = title;
    }
}
