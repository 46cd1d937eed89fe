/*
 * Holds the name, formatted price and image URL shown for one product in a grid, with value
 * equality over all three fields; Factory.fromProduct builds it from a Product, formatting the
 * price with the given context.
 */
package biz.i20.alridor.a0.c.b.x1.j.place.product;

import android.content.Context;

import biz.i20.data.database.catalog.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GridProductViewModel {
    @NotNull
    private final String name;
    /**
     * The only field whose constructor parameter is nullable, so a product without a formatted
     * price still yields a model.
     */
    private final String price;
    @NotNull
    private final String imageUrl;

    public GridProductViewModel(@NotNull String name, @org.jetbrains.annotations.Nullable String price, @NotNull String imageUrl) {
        this.name = name;
        this.price = price;
        this.imageUrl = imageUrl;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this != other) {
            if (other instanceof GridProductViewModel) {
                GridProductViewModel gridProductViewModel = (GridProductViewModel) other;
                return Intrinsics.areEqual(this.name, gridProductViewModel.name) && Intrinsics.areEqual(this.price, gridProductViewModel.price) && Intrinsics.areEqual(this.imageUrl, gridProductViewModel.imageUrl);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int result = 0;
        // Combines fields as (name*31 + price)*31 + imageUrl, with null counting as 0; for name
        // "a" (97), null price and imageUrl "b" (98) this gives (97*31 + 0)*31 + 98 = 93315.
        int temp = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.price;
        if (str2 != null) {
            result = str2.hashCode();
        }
        int i12 = (temp + result) * 31;
        String str3 = this.imageUrl;
        return i12 + (str3 != null ? str3.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "ListGridProductVm(name=" + this.name + ", price=" + this.price + ", imageUrl=" + this.imageUrl + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Ignores its marker and delegates to the private constructor; Companion below is the
         * instance ProductGridItem uses.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final GridProductViewModel fromProduct(@NotNull Context ctx, @NotNull Product product) {
            // The price comes from formatSinglePrice, which needs the context passed in.
            return new GridProductViewModel(
                    product.getName(),
                    product.formatSinglePrice(ctx),
                    product.getImageUrl());
        }
    }

    public static final Factory Companion = new Factory(null);
}
