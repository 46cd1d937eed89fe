/*
 * Property reference that reads a Channel's entity through getEntity, exposed as one shared
 * KProperty1.
 */
package biz.i20.alridor.push;

import biz.i20.data.database.d.q.channel.Channel;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class EntityGetter extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new EntityGetter();

    EntityGetter() {
        super(Channel.class, "entity", "getEntity()Lbiz/i20/data/database/object/EntityObject;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // A receiver that is not a Channel fails this cast with ClassCastException.
        return ((Channel) receiver).getEntity();
    }
}
