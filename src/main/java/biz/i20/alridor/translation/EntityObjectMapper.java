/*
 * Wraps each Profile in a new EntityWrapper; ChatComponent runs the single instance through
 * FunctionAdapter as the map step after ChannelExtractor, so the channel page receives an
 * EntityWrapper.
 */
package biz.i20.alridor.translation;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectMapper extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {
    public static final EntityObjectMapper instance = new EntityObjectMapper();

    EntityObjectMapper() {
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile profile) {
        return new EntityWrapper(profile);
    }
}
