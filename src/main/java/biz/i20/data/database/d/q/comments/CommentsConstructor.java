/*
 * Holds one shared function object that wraps an EntityWrapper in a new CommentsItem. CommentsItem
 * passes INSTANCE to its superclass constructor together with the entity.
 */
package biz.i20.data.database.d.q.comments;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class CommentsConstructor extends TypedFunctionReference<CommentsItem> implements Function1<EntityWrapper, CommentsItem> {
    public static final CommentsConstructor INSTANCE = new CommentsConstructor();

    CommentsConstructor() {
        super(1, CommentsItem.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final CommentsItem invoke(EntityWrapper entity) {
        // A null entity fails here, before the wrapper is created.
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new CommentsItem(entity);
    }
}
