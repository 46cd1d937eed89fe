/*
 * Holds one shared function object that LikesItem passes to its superclass constructor. It wraps
 * an EntityWrapper in a new CommentsItem, the same type CommentsConstructor builds.
 */
package biz.i20.data.database.d.q.likes;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.comments.CommentsItem;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class LikesConstructor extends TypedFunctionReference<CommentsItem> implements Function1<EntityWrapper, CommentsItem> {
    public static final LikesConstructor INSTANCE = new LikesConstructor();

    LikesConstructor() {
        super(1, CommentsItem.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final CommentsItem invoke(EntityWrapper entity) {
        // A null entity fails here, before any CommentsItem is created.
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new CommentsItem(entity);
    }
}
