/*
 * Singleton Function1 that builds a new Price from an entity after a non-null check. Price hands
 * INSTANCE to its superclass, and the base class metadata names it as a one-argument constructor
 * reference.
 */
package biz.i20.data.database.catalog;


final class PriceFactory extends app.util.TypedFunctionReference<Price> implements kotlin.jvm.functions.Function1<biz.i20.data.database.wrapper.EntityWrapper, Price> {
    public static final PriceFactory INSTANCE = new PriceFactory();

    PriceFactory() {
        super(1, Price.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Price invoke(biz.i20.data.database.wrapper.EntityWrapper entity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        return new Price(entity);
    }
}
