/*
 * A list row that inflates the default list item layout and shows the entity's name in it, or its
 * title when the name is null. The row's root view must be a TextView, because bindData casts
 * itemView to one.
 */
package biz.i20.alridor.ui.main.modules.cards.items.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * A plain card row: the entity's name, or its title when it has no name.
 */
public final class SimpleCardItem extends BaseListItem {

    public SimpleCardItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // Passing false means the parent only supplies layout parameters here; the list attaches
        // the row itself.
        return LayoutInflater.from(context).inflate(LayoutIds.component_default_list_item, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        // Only a null name falls back to "title", and the title may be null as well; an empty name
        // still counts as a name and shows nothing.
        String name = getData().getStringOrNull("name");
        ((TextView) parentHolder.itemView).setText(name != null ? name : getData().getStringOrNull("title"));
    }
}
