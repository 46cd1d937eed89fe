package biz.i20.alridor.list.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.MenuItemBinding;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.d.q.account.AccountItem;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * Row of a counter list, opening its entity on a separate screen (component_menu_list_separate_screen_item):
 * icon, title and the event count as a badge. The layout binds this row as its model.
 */
public class CounterMenuItem extends BaseListItem {
    private final boolean sleepOnStart;

    public CounterMenuItem(ViewComponentObject itemObj, Component parent, boolean sleepOnStart) {
        super(itemObj, parent);
        this.sleepOnStart = sleepOnStart;
    }

    public boolean isSleepOnStart() {
        return sleepOnStart;
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutIds.component_menu_list_separate_screen_item, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        super.bindData(ctx, parentHolder, bundle, viewType);
        MenuItemBinding binding = parentHolder.getTypedBinding();
        binding.setViewModel(this);
        AccountItem account = new AccountItem(getEntity());
        binding.title.setText(account.getName());
        ViewExtensionsKt.setTextOrGone(binding.badge, account.getEventCount() > 0 ? String.valueOf(account.getEventCount()) : null);
        ViewExtensionsKt.setVisibleOrGone(binding.icon, account.getPlace() != null);
        if (account.getPlace() != null) {
            GlideExtensionsKt.loadDrawableImage(Glide.with(binding.icon), account.getPlace()).into(binding.icon);
        }
    }
}
