/*
 * Represents the single advertising row of a list. It owns one BannerInteractor and creates the
 * view holder that shows the banners in a horizontal slider. reload() starts a fresh banner load.
 * Every holder this item creates gets the same interactor, so a load started through reload()
 * reaches whichever holder is subscribed to it.
 */
package biz.i20.alridor.ad.banner;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemAdvertizingBinding;
import biz.i20.alridor.component.Component;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingItem extends ListItem<Unit, AdvertisingViewHolder> {
    private final androidx.appcompat.app.AppCompatActivity activity;
    private final Component component;
    /**
     * Built once per item and handed to each view holder, so reload() and the holder's
     * subscription act on the same banner stream.
     */
    private final BannerInteractor interactor;
    private final int layoutRes;

    public AdvertisingItem(androidx.appcompat.app.AppCompatActivity activity,
                           Component component) {
        // The model is Unit.INSTANCE because the item carries no data of its own; the banner
        // content comes only from the interactor.
        super(Unit.INSTANCE);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(component, "component");
        this.activity = activity;
        this.component = component;
        this.interactor = new BannerInteractor(component);
        AdvertisingViewHolder.Companion.setEnabled(false);
        this.layoutRes = LayoutIds.item_advertizing;
    }

    @Override
    public void bindViewHolder(AdvertisingViewHolder holder,
                               List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindViewHolder(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public AdvertisingViewHolder createViewHolder(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        AdvertisingViewHolder.Companion companion = AdvertisingViewHolder.Companion;
        ViewDataBinding binding = androidx.databinding.DataBindingUtil.bind(v);
        // DataBindingUtil.bind gives null for a view without a data-binding layout, and
        // checkNotNull turns that into an exception before the cast.
        Intrinsics.checkNotNull(binding);
        return new AdvertisingViewHolder((ItemAdvertizingBinding) binding,
                this.interactor, this.component, this.activity);
    }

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
        // Any two AdvertisingItems compare equal, whatever their activity or component.
        return other instanceof AdvertisingItem;
    }
}
