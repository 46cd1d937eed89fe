/*
 * Shows one catalog product as a list card. The constructor wraps the entity in a Product and
 * captures its name, formatted price, image URL and bookmark state in a ProductListVm. inflateView
 * builds the card and sets the favorite checkbox's visibility from the bookmark policy. bindData
 * then casts the holder to ProductViewHolder and fills the checkbox state, image, title and price
 * from that captured data.
 */
package biz.i20.alridor.a0.c.b.x1.j.productlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.bookmark.BookmarkPolicy;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Product;

import app.ui.text.ViewExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductComponent extends BaseListItem {
    /**
     * Built once in the constructor, so the favorite flag and price shown on every bind are the
     * values read at construction time.
     */
    private final ProductListVm vm;

    public ProductComponent(@NotNull PageViewModel<?, ?> obj, @Nullable Component component) {
        super(obj, component);
        // The app context is used for price formatting, because the constructor receives no
        // Context of its own.
        this.vm = ProductListVm.companion.create(ZalveroViewsKt.getAppContext(), new Product(getEntity()));
    }

    @Override // BaseListItem
    public void bindData(@NotNull Context ctx, @NotNull CardViewHolder parentHolder, @Nullable Bundle bundle, boolean z) {
        super.bindData(ctx, parentHolder, bundle, z);
        setChecked(parentHolder, vm.isFavorite());
        // The cast requires the adapter to pair this item with a ProductViewHolder; any other
        // holder type throws ClassCastException.
        ProductViewHolder productViewHolder = (ProductViewHolder) parentHolder;
        RequestBuilder<Drawable> load = Glide.with(ctx).load(vm.getImageUrl());
        // ImageType.COMPANY_LOGO selects the placeholder and error images that
        // applyErrorAndPlaceholder attaches before the request is sent into the image view.
        GlideExtensionsKt.applyErrorAndPlaceholder(load, ctx, ImageType.COMPANY_LOGO).into(productViewHolder.getImageView());
        ViewExtensionsKt.setTextOrGone(productViewHolder.getTitleView(), vm.getName());
        ViewExtensionsKt.setTextOrGone(productViewHolder.getPriceView(), vm.getPrice());
    }

    @Override // BaseListItem
    @NotNull
    public View inflateView(@NotNull Context context, @Nullable ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.item_product_component, viewGroup, false);
        CheckBox favorite_btn = (CheckBox) v.findViewById(ViewIds.favorite_btn);
        // Visibility is decided once, at inflation, from BookmarkPolicy for the type "product";
        // bindData only changes the checked state.
        ViewExtensionsKt.setVisibleOrGone(favorite_btn, BookmarkPolicy.INSTANCE.isRemovable(this, "product"));
        return v;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality goes through the view model, so components for different entities with the same
        // name, price, image URL and favorite flag compare equal. If only the favorite flag
        // differs (true versus false), they are not equal.
        return (obj instanceof ProductComponent) && Intrinsics.areEqual(((ProductComponent) obj).vm, this.vm);
    }
}
