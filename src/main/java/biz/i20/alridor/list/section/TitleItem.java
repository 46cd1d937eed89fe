/*
 * List item that shows a CharSequence model as a title row: it inflates a fixed layout and writes
 * the model text into the holder's TextView on each bind.
 */
package biz.i20.alridor.list.section;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TitleItem extends ListItem<CharSequence, TitleHolder> {
    @NotNull
    @Override
    public TitleHolder getViewHolder(@NotNull View v) {
        TextView titleView = (TextView)v.findViewById(ViewIds.title);
        return new TitleHolder(v, titleView);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public int getType() {
        // Returning the layout id as the item type makes all title items share one view type, so
        // they can reuse each other's holders.
        return this.layoutRes;
    }

    @Override
    public void bindView(@NotNull TitleHolder holder, @NotNull List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        holder.getTitleView().setText((CharSequence)this.getModel());
    }

    public TitleItem(@NotNull CharSequence model) {
        super(model);
        this.layoutRes = LayoutIds.view_list_title;
    }

    private final int layoutRes;

}
