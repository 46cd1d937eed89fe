package biz.i20.data.database.catalog;

import android.content.Context;

import biz.i20.data.database.object.EntityObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog product read from an entity. Its prices are built from the entity's extended items, and
 * its asset images are the entity's assetImage items.
 */
public final class Product extends MapEntity<Product> {

    private final kotlin.i_2 name$delegate;
    private final kotlin.i_2 info$delegate;
    private final kotlin.i_2 link$delegate;
    private final kotlin.i_2 imageUrl$delegate;
    private final kotlin.i_2 headerImageUrl$delegate;
    private final kotlin.i_2 assetImages$delegate;
    private final kotlin.i_2 prices$delegate;

   public Product(EntityObject entity) {
        super(entity, ProductFactory.INSTANCE);
        kotlin.h0.d.l_2.g(entity, "entity");
        this.name$delegate = kotlin.k_2.b(new NameGetter(entity));
        this.info$delegate = kotlin.k_2.b(new InfoGetter(entity));
        this.link$delegate = kotlin.k_2.b(new LinkGetter(entity));
        this.imageUrl$delegate = kotlin.k_2.b(new ImageUrlGetter(entity));
        this.headerImageUrl$delegate = kotlin.k_2.b(new HeaderImageUrlGetter(entity));
        this.assetImages$delegate = kotlin.k_2.b(new AssetImageGetter(entity));
        this.prices$delegate = kotlin.k_2.b(new PricesGetter(entity));
   }

    public final String getImageUrl() {
        return (String) this.imageUrl$delegate.getValue();
    }

    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    /**
     * Returns the formatted price only when exactly one price entry keeps its price string after
     * the filter below. With none or several entries it returns null. That single entry can still
     * format to "" if its string does not parse.
     */
    public final String formatSinglePrice(Context ctx) {
        kotlin.h0.d.l_2.g(ctx, "ctx");
        final List<Price> prices = this.getPrices();
        final ArrayList<Price> priced = new ArrayList<>();
        for (Price price : prices) {
            if (!kotlin.o0.j_2.r(price.getPrice())) {
                priced.add(price);
            }
        }
        // only a single priced entry is shown
        return priced.size() == 1 ? ((Price) kotlin.c0.o_2.X(priced)).formatPrice(ctx) : null;
    }

    public final List<Price> getPrices() {
        return (List) this.prices$delegate.getValue();
    }

    private static final class ImageUrlGetter extends kotlin.h0.d.m_2<String> implements kotlin.h0.c.a<String> {

        private final EntityObject entity;

        ImageUrlGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String c() {
            return entity.getString("imageUrl");
        }

    }

    private static final class NameGetter extends kotlin.h0.d.m_2<String> implements kotlin.h0.c.a<String> {

        private final EntityObject entity;

        NameGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String c() {
            return entity.getString("name");
        }

    }

    private static final class InfoGetter extends kotlin.h0.d.m_2<String> implements kotlin.h0.c.a<String> {

        private final EntityObject entity;

        InfoGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String c() {
            return entity.getString("info");
        }

    }

    private static final class LinkGetter extends kotlin.h0.d.m_2<String> implements kotlin.h0.c.a<String> {

        private final EntityObject entity;

        LinkGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String c() {
            return entity.getString("link");
        }

    }

    private static final class HeaderImageUrlGetter extends kotlin.h0.d.m_2<String> implements kotlin.h0.c.a<String> {

        private final EntityObject entity;

        HeaderImageUrlGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String c() {
            return entity.getString("headerImageUrl");
        }

    }

    /**
     * Items of type "assetImage", returned as entity objects without wrapping.
     */
    private static final class AssetImageGetter extends kotlin.h0.d.m_2<List<? extends EntityObject>> implements kotlin.h0.c.a<List<? extends EntityObject>> {

        private final EntityObject entity;

        AssetImageGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final List<EntityObject> c() {
            return entity.getItemsOfType("assetImage");
        }

    }

    /**
     * Wraps every extended item as a Price, in the order the entity gives them. Nothing is
     * filtered here, so entries with an empty price are included.
     */
    private static final class PricesGetter extends kotlin.h0.d.m_2<List<? extends Price>> implements kotlin.h0.c.a<List<? extends Price>> {

        private final EntityObject entity;

        PricesGetter(EntityObject entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final List<Price> c() {
            final Iterable items = entity.getExtendedItems();
            final ArrayList<Price> prices = new ArrayList<>(kotlin.c0.o_2.p(items, 10));
            for (EntityObject item : (Iterable<EntityObject>) items) {
                prices.add(new Price(item));
            }
            return prices;
        }
    }
}
