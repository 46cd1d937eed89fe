/*
 * Singleton Function1 that turns a Profile into a new EntityWrapper by calling its constructor.
 * NewsWorkshopFragment wraps INSTANCE in a CallbackFunction, making it the second map step of the
 * news fetch, between NewsFetchMapper and NewsWrapMapper.
 */
package biz.i20.alridor.news.attach;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityObjectMapper extends TypedFunctionReference<EntityWrapper> implements Function1<Profile, EntityWrapper> {
    public static final EntityObjectMapper INSTANCE = new EntityObjectMapper();

    EntityObjectMapper() {
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile it) {
        return new EntityWrapper(it);
    }
}
