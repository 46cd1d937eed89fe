/*
 * Function reference that wraps a Profile in an EntityWrapper; the post creator runs it, through
 * an adapter, between the entity import and the post wrapping.
 */
package biz.i20.alridor.chat.channel.poster;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectMapper extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {

    public final static EntityObjectMapper INSTANCE = new EntityObjectMapper();

    EntityObjectMapper() {
        // Arity 1, with the EntityWrapper constructor as the referenced target.
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile it) {
        return new EntityWrapper(it);
    }
}
