/*
 * Shows one catalog entry in a card list. The constructor turns the page data into a ListCatalogVm
 * snapshot once. bindData then reads that snapshot to set the favorite state, the preview image,
 * the title and the comment on a CatalogViewHolder. inflateView decides once, per inflated view,
 * whether the favorite checkbox is shown at all.
 */
package biz.i20.alridor.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.ImageViewTarget;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.VocabularyWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;
import app.ui.text.ViewExtensionsKt;

public final class CatalogItem extends BaseListItem {
    private final ListCatalogVm listVm;

    public CatalogItem(PageViewModel<?,?> obj, Component parent) {
        super(obj, parent);
        // The favorite flag is captured here, when the item is built, so later bookmark changes
        // are not seen until a new item is created.
        listVm = ListCatalogVm.FACTORY.create(new VocabularyWrapper(getData()));
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean interactive) {
        super.bindData(ctx, parentHolder, bundle, interactive);
       
       setChecked(parentHolder,listVm.getFavorite());

        // The holder must be a CatalogViewHolder; any other holder type fails this cast.
        CatalogViewHolder holder = (CatalogViewHolder) parentHolder;

        RequestBuilder<Drawable> request = Glide.with(ctx)
                .load(listVm.getImagePreview());
        // Missing or failing preview URLs fall back to the company-logo error and placeholder
        // images.
        GlideExtensionsKt.applyErrorAndPlaceholder(request, ctx, ImageType.COMPANY_LOGO)
                .into(new ImageViewTarget(holder.getImage()));

        // An empty title or comment hides its view instead of leaving a blank line.
        ViewExtensionsKt.setTextOrGone(holder.getTitle(), listVm.getName());
        ViewExtensionsKt.setTextOrGone(holder.getComment(), listVm.getComment());
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View v = BindingExtensionsKt.inflaterFrom(context).inflate(LayoutIds.item_catalog_component, parent, false);

        CheckBox fav = v.findViewById(ViewIds.favorite_btn);
        // The favorite toggle is shown only when the bookmark policy allows removing this item
        // under the "catalog" key.
        ViewExtensionsKt.setVisibleOrGone(
                fav,
                BookmarkPolicy.INSTANCE.isRemovable(this,"catalog")
        );

        return v;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items match when their snapshots match, which includes the favorite flag captured at
        // construction.
        return obj instanceof CatalogItem && Intrinsics.areEqual(((CatalogItem)obj).listVm, listVm);
    }
}
