/*
 * Wraps a stored product entity with fields that are read lazily and cached. Name, info, link and
 * the two image URLs come from string keys, asset images from the entity's items of type
 * assetImage, and a list of Price objects from its extended items. formatSinglePrice links the
 * product to its prices and shows a price only when exactly one entry carries price text. The
 * entity and ProductFactory.INSTANCE are passed to the generic superclass.
 */
package biz.i20.data.database.catalog;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

public final class Product extends EntityWrapper<Product> {

    private final kotlin.Lazy name$delegate;
    private final kotlin.Lazy info$delegate;
    private final kotlin.Lazy link$delegate;
    private final kotlin.Lazy imageUrl$delegate;
    private final kotlin.Lazy headerImageUrl$delegate;
    private final kotlin.Lazy assetImages$delegate;
    private final kotlin.Lazy prices$delegate;

   /**
    * Only the lazies are built here; nothing is read from the entity or turned into a Price until
    * a getter runs.
    */
   public Product(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, ProductFactory.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        this.name$delegate = kotlin.LazyKt.lazy(new NameGetter(entity));
        this.info$delegate = kotlin.LazyKt.lazy(new InfoGetter(entity));
        this.link$delegate = kotlin.LazyKt.lazy(new LinkGetter(entity));
        this.imageUrl$delegate = kotlin.LazyKt.lazy(new ImageUrlGetter(entity));
        this.headerImageUrl$delegate = kotlin.LazyKt.lazy(new HeaderImageUrlGetter(entity));
        this.assetImages$delegate = kotlin.LazyKt.lazy(new AssetImageGetter(entity));
        this.prices$delegate = kotlin.LazyKt.lazy(new PricesGetter(entity));
   }

    public final String getImageUrl() {
        return (String) this.imageUrl$delegate.getValue();
    }

    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    /**
     * Keeps the entries whose price text is not blank and formats one only when exactly one
     * remains; zero or several give null. For example, three entries priced blank, blank and 12.5
     * give the formatted 12.5 entry. A single non-blank price that cannot be parsed, such as free,
     * still counts and yields an empty string from formatPrice.
     */
    public final String formatSinglePrice(Context ctx) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        // getPrices returns the cached list, so the Price objects are created on the first call
        // only.
        final List<Price> prices = this.getPrices();
        final ArrayList<Price> priced = new ArrayList<>();
        for (Price price : prices) {
            if (!kotlin.text.StringsKt.isBlank(price.getPrice())) {
                priced.add(price);
            }
        }
        // only a single priced entry is shown
        return priced.size() == 1 ? ((Price) kotlin.collections.CollectionsKt.first(priced)).formatPrice(ctx) : null;
    }

    /**
     * Once built, the same ArrayList instance is returned on every call, so a change a caller
     * makes to it is seen by later calls.
     */
    public final List<Price> getPrices() {
        return (List) this.prices$delegate.getValue();
    }

    /**
     * Each getter class captures only the entity and reads one key or item set when its lazy is
     * first read.
     */
    private static final class ImageUrlGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        ImageUrlGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("imageUrl");
        }

    }

    private static final class NameGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        NameGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("name");
        }

    }

    private static final class InfoGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        InfoGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("info");
        }

    }

    private static final class LinkGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        LinkGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("link");
        }

    }

    private static final class HeaderImageUrlGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        HeaderImageUrlGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("headerImageUrl");
        }

    }

    /**
     * Returns the entity's assetImage items as given, without wrapping them, unlike PricesGetter.
     */
    private static final class AssetImageGetter extends kotlin.jvm.internal.Lambda<List<? extends biz.i20.data.database.wrapper.EntityWrapper>> implements kotlin.jvm.functions.Function0<List<? extends biz.i20.data.database.wrapper.EntityWrapper>> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        AssetImageGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final List<biz.i20.data.database.wrapper.EntityWrapper> invoke() {
            return entity.getItemsOfType("assetImage");
        }

    }

    /**
     * Every extended item becomes a Price without filtering; entries with blank prices are dropped
     * later in formatSinglePrice.
     */
    private static final class PricesGetter extends kotlin.jvm.internal.Lambda<List<? extends Price>> implements kotlin.jvm.functions.Function0<List<? extends Price>> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        PricesGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final List<Price> invoke() {
            final Iterable items = entity.getExtendedItems();
            // Presizes to the item count when items is a Collection, and to 10 otherwise.
            final ArrayList<Price> prices = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
            for (biz.i20.data.database.wrapper.EntityWrapper item : (Iterable<biz.i20.data.database.wrapper.EntityWrapper>) items) {
                prices.add(new Price(item));
            }
            return prices;
        }
    }
}
