/*
 * One slide of the advertising carousel, wrapping a single banner. It inflates the item_ad layout,
 * creates an AdBannerViewHolder bound to the given activity, and hands itself to that holder on
 * each bind.
 */
package biz.i20.alridor.ad.banner;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ImageOnlyBinding;
import biz.i20.alridor.broadcast.model.BannersResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem
        extends ListItem<BannersResponse.Banner, AdBannerViewHolder> {
    private int index;
    private Activity activity;
    private int layoutRes;
    /**
     * Stays 0 until setIdentifier is called, since no constructor assigns it.
     */
    private long itemId;

    /**
     * Passes a null model and leaves index, activity and layoutRes at 0 or null.
     */
    protected BannerItem() {
        super(null);
    }

    /** A slide of the banner; index is the number of slides (AdBannerViewHolder's margins). */
    public BannerItem(BannersResponse.Banner banner, int index, Activity activity) {
        super(banner);
        this.index = index;
        this.activity = activity;
        this.layoutRes = LayoutIds.item_ad;
    }

    @Override
    public void bindViewHolder(
        AdBannerViewHolder viewHolder,
        List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(viewHolder,"holder");
        Intrinsics.checkNotNullParameter(list,"payloads");
        super.bindViewHolder(viewHolder, list);
        // The holder receives the whole item, so it can read both the banner and getIndex().
        viewHolder.bind(this);
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public AdBannerViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view,"v");
        ViewDataBinding binding = androidx.databinding.DataBindingUtil.bind(view);
        // Fails fast if the view has no data-binding layout, before the cast to ImageOnlyBinding.
        Intrinsics.checkNotNull(binding);
        return new AdBannerViewHolder(
            (ImageOnlyBinding)binding,
            this.activity);
    }

    @Override
    public long getIdentifier() {
        return this.itemId;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public boolean equals(Object other) {
        // Two slides are equal when their banners are equal, regardless of index, activity or
        // identifier.
        return (other instanceof BannerItem) &&
                Intrinsics.areEqual(((BannerItem)other).getModel(), getModel());
    }

    @Override
    public void setIdentifier(long id) {
        itemId = id;
    }
}
