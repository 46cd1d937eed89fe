/*
 * Turns an EntityWrapper into a PostWrapper by calling the PostWrapper constructor. PostCreator
 * uses the shared INSTANCE as the last mapping step on a created post's server reply.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.PostWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityModelWrapper extends TypedFunctionReference<PostWrapper> implements Function1<EntityWrapper, PostWrapper> {
    public static final EntityModelWrapper INSTANCE = new EntityModelWrapper();

    EntityModelWrapper() {
        // Arity 1 and PostWrapper as owner describe the one-argument constructor that invoke
        // calls.
        super(1, PostWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final PostWrapper invoke(EntityWrapper entityWrapper) {
        return new PostWrapper(entityWrapper);
    }
}
