package biz.i20.alridor.ad.banner;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemAdvertizingBinding;
import biz.i20.alridor.component.Component;

import java.util.List;

import kotlin.a0;
import kotlin.h0.d.l_2;

/**
 * Single list row hosting the banner carousel; the item carries the unit value as its model, so
 * every instance is equal to every other.
 */
public final class AdvertisingItem extends ListItem<a0, AdvertisingViewHolder> {
    private final androidx.appcompat.app.c_2 activity;
    private final Component component;
    private final BannerInteractor interactor;
    private final int layoutRes;

    public AdvertisingItem(androidx.appcompat.app.c_2 activity,
                           Component component) {
        super(a0.a);
        l_2.g(activity, "activity");
        l_2.g(component, "component");
        this.activity = activity;
        this.component = component;
        // Each item owns its own interactor, so banners loaded through one item are not shared
        // with another.
        this.interactor = new BannerInteractor(component);
        // Passes false to the companion's enabled setter each time an item is created.
        AdvertisingViewHolder.Companion.setEnabled(false);
        this.layoutRes = LayoutIds.item_advertizing;
    }

    @Override
    public void bindViewHolder(AdvertisingViewHolder holder,
                               List<? extends Object> payloads) {
        l_2.g(holder, "holder");
        l_2.g(payloads, "payloads");
        super.bindViewHolder(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public AdvertisingViewHolder createViewHolder(View v) {
        l_2.g(v, "v");
        AdvertisingViewHolder.Companion companion = AdvertisingViewHolder.Companion;
        ViewDataBinding binding = androidx.databinding.f_2.a(v);
        l_2.e(binding);
        // The holder receives the shared interactor, component and activity, so every holder built
        // from this item uses the same banner source.
        return new AdvertisingViewHolder((ItemAdvertizingBinding) binding,
                this.interactor, this.component, this.activity);
    }

    /**
     * Starts a new network fetch; its subscription is tracked on the component.
     */
    public final void reload() {
        this.interactor.loadBanners();
    }

    @Override
    public int getLayoutRes()
    {
        return this.layoutRes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdvertisingItem;
    }
}
