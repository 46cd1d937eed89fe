/*
 * Shows one product as a staggered-grid card with image, name and price. The view model is
 * computed once from the entity when the item is created, bindData copies it into the views of the
 * inflated layout, and equals and hashCode compare only that model, so two items for products with
 * the same name, price and image URL are equal.
 */
package biz.i20.alridor.a0.c.b.x1.j.place.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentProductListGridItemBinding;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Product;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

public final class ProductGridItem extends BaseListItem {
    /**
     * Field initializers run after the super constructor returns, so getEntity here sees the
     * entity from obj; the application context, not a bind-time context, formats the price.
     */
    private final GridProductViewModel viewModel = GridProductViewModel.Companion.fromProduct(
            ZalveroViewsKt.getAppContext(), new Product(getEntity()));

    public ProductGridItem(@NotNull PageViewModel<?, ?> obj, Component comp) {
        super(obj, comp);
    }

    @Override
    public void bindData(@NotNull Context ctx, @NotNull CardViewHolder parentHolder, @org.jetbrains.annotations.Nullable Bundle bundle, boolean selected) {
        super.bindData(ctx, parentHolder, bundle, selected);
        // The cast throws ClassCastException if the holder carries a binding of another type.
        final ComponentProductListGridItemBinding binding = (ComponentProductListGridItemBinding) parentHolder.getTypedBinding();

        // Glide loads the image asynchronously into binding.image, with placeholder and error
        // drawables chosen for ImageType.COMPANY_LOGO.
        GlideExtensionsKt.applyErrorAndPlaceholder(
                Glide.with(ctx).load(viewModel.getImageUrl()), ctx, ImageType.COMPANY_LOGO)
                .into(binding.image);

        final TextView nameView = binding.name;
        ViewExtensionsKt.setTextOrGone(nameView, viewModel.getName());

        final TextView priceView = binding.price;
        // The price may be null when the product has no formatted price.
        ViewExtensionsKt.setTextOrGone(priceView, viewModel.getPrice());
    }

    @NotNull
    @Override
    public View inflateView(@NotNull Context context, @org.jetbrains.annotations.Nullable ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false: parentView only supplies layout params and the caller adds the
        // view.
        return inflater.inflate(LayoutIds.component_product_list_grid_item, parentView, false);
    }

    @Override
    protected void applyLayoutParams(@NotNull View root, @NotNull StaggeredGridLayoutManager.LayoutParams layoutParams) {
        // false keeps the card in a single column instead of spanning the full row.
        layoutParams.setFullSpan(false);
        root.setLayoutParams(layoutParams);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ProductGridItem
                && ((ProductGridItem) obj).viewModel.equals(viewModel);
    }

    @Override
    public int hashCode() {
        return viewModel.hashCode();
    }
}
