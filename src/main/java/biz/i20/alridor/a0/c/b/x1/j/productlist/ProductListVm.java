/*
 * Holds the display values of one product list card as an immutable value object. The companion's
 * create reads the product's name, its price formatted with a Context, its image URL, and whether
 * the current user's tags bookmark the entity. ProductComponent reads these values through the
 * getters and compares its instances through equals.
 */
package biz.i20.alridor.a0.c.b.x1.j.productlist;

import android.content.Context;

import biz.i20.alridor.session.UserTagManager;
import biz.i20.data.database.catalog.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductListVm {

    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    private final String name;
    @Nullable
    private final String price;

    @androidx.annotation.NonNull
    private final String imageUrl;

    public final boolean isFavorite() {
        return this.favorite;
    }

    @androidx.annotation.NonNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Captured at creation, so a later bookmark change shows only in a new instance.
     */
    private final boolean favorite;
    @NotNull
    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProductListVm)) {
            return false;
        }
        final ProductListVm other = (ProductListVm) object;
        // All four fields are compared, so a change in the favorite flag alone makes two otherwise
        // identical instances unequal.
        return Intrinsics.areEqual(name, other.name)
                && Intrinsics.areEqual(price, other.price)
                && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && favorite == other.favorite;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields that equals uses, with multiplier 31; a null string adds 0,
        // and favorite adds 1 or 0. Example: name hash 10, null price, image hash 5 and favorite
        // true give ((10*31+0)*31+5)*31+1 = 298066.
        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        return result;
    }

    public ProductListVm(@NotNull String name, @Nullable String price, @NotNull String imageUrl, boolean favorite) {
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
        this.favorite = favorite;
    }

    @NotNull
    public String toString() {
        return "ListProductVm(name=" + this.name + ", price=" + this.price + ", imageUrl=" + this.imageUrl + ", favorite=" + this.favorite + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ProductListVm create(@NotNull Context ctx, @NotNull Product product) {
            // The bookmark check uses the UserTagManager current at the moment of creation,
            // applied to the product's entity.
            return new ProductListVm(product.getName(), product.formatSinglePrice(ctx), product.getImageUrl(), UserTagManager.Companion.getCurrent().isBookmarked(product.getEntity()));
        }
    }
}
