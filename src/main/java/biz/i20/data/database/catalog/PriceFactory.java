package biz.i20.data.database.catalog;

import biz.i20.data.database.object.EntityObject;

/**
 * Shared factory that builds a Price from an entity. Every Price hands this instance to MapEntity.
 */
final class PriceFactory extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2<EntityObject, Price> {
    public static final PriceFactory INSTANCE = new PriceFactory();

    PriceFactory() {
        super(1, Price.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Price l(EntityObject p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        return new Price(p1);
    }
}
