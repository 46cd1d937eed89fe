/*
 * Caches the image, title and price views of an inflated product card so that bindData can fill
 * them without repeated lookups. It also returns the favorite checkbox as its view for
 * ItemViewProvider.
 */
package biz.i20.alridor.a0.c.b.x1.j.productlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.education.ItemViewProvider;
import biz.i20.alridor.cardholder.CardViewHolder;

import org.jetbrains.annotations.NotNull;

public final class ProductViewHolder extends CardViewHolder implements ItemViewProvider {

    @NotNull
    private final ImageView imageView;
    @NotNull
    private final TextView priceView;

    @NotNull
    public final ImageView getImageView() {
        return this.imageView;
    }

    @NotNull
    public final TextView getPriceView() {
        return this.priceView;
    }

    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
    }

    @NotNull
    private final TextView titleView;

    /**
     * Each view is found once from the root; the layout must contain the image, title and price
     * ids, since the fields are declared non-null.
     */
    public ProductViewHolder(@NotNull View root) {
        super(root);
        ImageView imageView = (ImageView) root.findViewById(ViewIds.image);
        this.imageView = imageView;
        TextView titleView = (TextView) root.findViewById(ViewIds.title);
        this.titleView = titleView;
        TextView priceView = (TextView) root.findViewById(ViewIds.price);
        this.priceView = priceView;
    }

    @Override
    // ItemViewProvider
    @NotNull
    public View getView() {
        // Looked up on every call and not cached; it returns the favorite checkbox, which
        // ProductComponent may have hidden at inflation.
        return (CheckBox) getRootView().findViewById(ViewIds.favorite_btn);
    }
}
