/*
 * Singleton Function1 that builds a new Content from an entity after a non-null check. Content
 * passes INSTANCE to its superclass, and the base class metadata describes it as a one-argument
 * constructor reference.
 */
package biz.i20.data.database.catalog;


final class ContentFactory extends app.util.TypedFunctionReference<Content> implements kotlin.jvm.functions.Function1<biz.i20.data.database.wrapper.EntityWrapper, Content> {

    public static final ContentFactory INSTANCE = new ContentFactory();

    ContentFactory() {
        super(1, Content.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Content invoke(biz.i20.data.database.wrapper.EntityWrapper entity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        return new Content(entity);
    }
}
