/*
 * Function reference that wraps an EntityWrapper in a PostWrapper; it is the last mapping step of
 * the post creator's chain.
 */
package biz.i20.alridor.chat.channel.poster;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class PostMapper extends TypedFunctionReference<PostWrapper> implements Function1<EntityWrapper, PostWrapper> {

    public final static PostMapper INSTANCE = new PostMapper();

    PostMapper() {
        // Arity 1, with the PostWrapper constructor as the referenced target.
        super(1, PostWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final PostWrapper invoke(EntityWrapper entity) {
        return new PostWrapper(entity);
    }
}
