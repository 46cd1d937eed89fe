/*
 * Provides a shared function that wraps a Profile model in a new EntityWrapper, so it can serve as
 * a map step in a request chain.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class EntityModelToObjectFunction
extends TypedFunctionReference<EntityWrapper>
implements Function1<
                Profile,
                EntityWrapper
> {
    /**
     * One instance is enough because the function keeps no state of its own.
     */
    public static final EntityModelToObjectFunction INSTANCE = new EntityModelToObjectFunction();

    EntityModelToObjectFunction() {
        super(1, EntityWrapper.class, "<init>", "<init>(Lbiz/i20/data/database/model/EntityModel;)V", 0);
    }

    @Override
    public final EntityWrapper invoke(Profile model) {
        return new EntityWrapper(model);
    }
}
