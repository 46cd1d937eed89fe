/*
 * Maps an entity to its "name" string; AccessCheckDialog uses it to turn role entities into the
 * comma-joined roles text.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserNameMapper extends Lambda<CharSequence> implements Function1<EntityWrapper, CharSequence> {
    public static final UserNameMapper instance = new UserNameMapper();

    UserNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(EntityWrapper entityWrapper) {
        return entityWrapper.getString("name");
    }
}
