/*
 * Shows a filter section title as one list row, using a fixed subtitle layout. createViewHolder
 * finds the title view once, and bindView passes the model's title to setTextOrGone after the base
 * binding.
 */
package biz.i20.alridor.filter.title;

import android.view.View;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

public final class FilterTitleItem extends ListItem<FilterTitleModel, FilterTitleHolder> {
    private final int layoutId = LayoutIds.item_filter_subtitle_2;

    public FilterTitleItem(FilterTitleModel model) {
        super(model);
    }

    @Override
    public void bindView(FilterTitleHolder holder, List<?> payloads) {
        // The base binding runs first, then the title is applied on top of it.
        super.bindView(holder, payloads);
        ViewExtensionsKt.setTextOrGone(holder.getTitleView(), this.getModel().getTitle());
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public FilterTitleHolder createViewHolder(View v) {
        TextView title = v.findViewById(ViewIds.title);
        return new FilterTitleHolder(v, title);
    }
}
