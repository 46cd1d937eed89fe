/*
 * Turns a Profile model into an EntityWrapper by calling the EntityWrapper constructor.
 * PostCreator applies the shared INSTANCE between PostResponseMapper and EntityModelWrapper.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectWrapper extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {
    public static final EntityObjectWrapper INSTANCE = new EntityObjectWrapper();

    EntityObjectWrapper() {
        // Arity 1 and EntityWrapper as owner describe the one-argument constructor that invoke
        // calls.
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile entityModel) {
        return new EntityWrapper(entityModel);
    }
}
