/*
 * Singleton Function1 that builds a new Product from an entity after a non-null check. Product
 * hands INSTANCE to its superclass, and the base class metadata names it as a one-argument
 * constructor reference.
 */
package biz.i20.data.database.catalog;


final class ProductFactory extends app.util.TypedFunctionReference<Product> implements kotlin.jvm.functions.Function1<biz.i20.data.database.wrapper.EntityWrapper, Product> {
    public static final ProductFactory INSTANCE = new ProductFactory();

    ProductFactory() {
        super(1, Product.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Product invoke(biz.i20.data.database.wrapper.EntityWrapper entity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        return new Product(entity);
    }
}
