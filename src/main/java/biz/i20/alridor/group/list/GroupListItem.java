/*
 * Inflates component_group_list_item for a group row and fills it in bindData. bindData lets the
 * base class bind first. It then wraps the row's entity in a Partner, and a ListGroupVm binds that
 * Partner into the included layout.
 */
package biz.i20.alridor.group.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.AbstractIncludeBinding;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.ng.engine.component.list.entity.group.ListGroupVm;
import biz.i20.data.database.catalog.Partner;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * List row for one group entity: its logo (or a letter bubble), name and comment. A tap opens the
 * group.
 */
public final class GroupListItem extends BaseListItem {

    public GroupListItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the list, not the inflater, adds the row to its parent.
        return LayoutInflater.from(context).inflate(LayoutIds.component_group_list_item, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean selected) {
        super.bindData(ctx, parentHolder, bundle, selected);
        // The holder's binding is read as an AbstractIncludeBinding, and its includedLayout
        // receives the group's fields.
        AbstractIncludeBinding binding = parentHolder.getTypedBinding();
        ListGroupVm.Companion.create(ctx, new Partner(getEntity())).bind(binding.includedLayout);
    }
}
