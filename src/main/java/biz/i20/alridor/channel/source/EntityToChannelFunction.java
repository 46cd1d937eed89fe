/*
 * Function object that builds a Channel from an entity wrapper. ChannelRepository wraps INSTANCE
 * in a FunctionAdapter as the last map of its response chain, after ResponseToEntityMapper has
 * produced the entity.
 */
package biz.i20.alridor.channel.source;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class EntityToChannelFunction extends TypedFunctionReference<Channel> implements Function1<EntityWrapper, Channel> {
    public static final EntityToChannelFunction INSTANCE = new EntityToChannelFunction();

    EntityToChannelFunction() {
        super(1, Channel.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Channel invoke(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Channel(entity);
    }
}
