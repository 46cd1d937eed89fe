/*
 * Function reference to the EntityWrapper constructor, shared as INSTANCE, that wraps a Profile.
 * ChannelCreateScreen runs it through FunctionAdapter as the second map step, after the reply has
 * become a channel Profile.
 */
package biz.i20.alridor.channel.list;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectMapper extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {
    public static final EntityObjectMapper INSTANCE;

    @Override
    public final EntityWrapper invoke(Profile entity)
    {
        return new EntityWrapper(entity);
    }

    EntityObjectMapper()
    {
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    static {
        EntityObjectMapper instance = new EntityObjectMapper();
        INSTANCE = instance;
    }
}
