/*
 * Maps an entity wrapper to its "name" string as one shared one-argument function, which
 * SearchFilter uses to turn linked items and their ancestors into names it can match against.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EntityNameMapper extends Lambda<String> implements Function1<EntityWrapper, String> {
    public static final EntityNameMapper INSTANCE = new EntityNameMapper();

    EntityNameMapper() {
        // The 1 passed up is the arity of this Kotlin function object.
        super(1);
    }

    @Override
    public final String invoke(EntityWrapper entityWrapper) {
        return entityWrapper.getString("name");
    }
}
