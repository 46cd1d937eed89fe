/*
 * List card for one scheduled push: its title and scheduled date go into a bound layout, with the
 * date tinted by status. Display values come from a ListPushVm built once per item from the
 * underlying entity. Besides the base event hooks it adds PushItemActions and PushOpenListener for
 * the presenter, and two cards are equal when their view models are equal.
 */
package biz.i20.alridor.push.list.action;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentPushListItemBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.ScheduledMessage;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardItem extends BaseListItem {
    /**
     * Field initialisers run after the super constructor, so getEntity and getContext read from
     * the already-built base item.
     */
    private final ListPushVm viewModel = ListPushVm.Companion.create(new ScheduledMessage(getEntity()), getContext());

    public CardItem(PageViewModel<?, ?> pageViewModel, Component parent) {
        super(pageViewModel, parent);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle options, boolean unloadWaiting) {
        super.bindData(ctx, parentHolder, options, unloadWaiting);
        // The holder's binding must be the push list item binding for the layout inflateView
        // inflates, or this cast fails.
        ComponentPushListItemBinding binding = (ComponentPushListItemBinding) parentHolder.getTypedBinding();
        TextView title = binding.title;
        title.setText(this.viewModel.getTitle());
        TextView schedule = binding.schedule;
        schedule.setText(this.viewModel.getDate());
        // getTextColor holds a color resource id, resolved to an actual color against this
        // context.
        binding.schedule.setTextColor(ContextCompat.getColor(ctx, this.viewModel.getTextColor()));
    }

    @Override
    public ActionViewModel buildTarget() {
        return null;
    }

    @Override
    public List<com.mikepenz.fastadapter.listeners.EventHook<ContentItem>> buildFlowItems(ComponentListPresenter flow) {
        // Order is base hooks, then the item actions, then the open listener.
        return CollectionsKt.plus(CollectionsKt.plus(super.buildFlowItems(flow), new PushItemActions(flow)), new PushOpenListener(flow));
    }

    @Override
    public View inflateView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(LayoutIds.component_push_list_item, root, false);
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CardItem) && Intrinsics.areEqual(((CardItem) o).viewModel, this.viewModel);
    }
}
