/*
 * Describes a list row that shows only the loading spinner; it has no real model, so it passes an
 * empty string as one.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;

public final class LoadingItem extends ListItem<Object, LoaderViewHolder> {

    private final int layoutRes = LayoutIds.item_loading;


    public LoadingItem() {
        super("");
    }

    @Override
    public LoaderViewHolder createViewHolder(View v) {
        return new LoaderViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }
}
