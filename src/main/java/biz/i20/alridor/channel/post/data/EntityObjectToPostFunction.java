/*
 * Provides a shared function that builds a new PostWrapper around a given EntityWrapper, for use
 * as a map step after a model has been wrapped.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectToPostFunction
extends TypedFunctionReference<PostWrapper>
implements Function1<
                EntityWrapper,
                PostWrapper
> {
    /**
     * Keeps no state, so callers reuse this instance instead of creating new ones.
     */
    public static final EntityObjectToPostFunction INSTANCE = new EntityObjectToPostFunction();

    EntityObjectToPostFunction() {
        super(1, PostWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final PostWrapper invoke(EntityWrapper entity) {
        return new PostWrapper(entity);
    }
}
