/*
 * Holds one shared function object that wraps an EntityWrapper in a new EventItem. EventItem
 * passes INSTANCE to its superclass constructor together with the entity.
 */
package biz.i20.data.database.d.q.event;

import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class EventConstructor extends TypedFunctionReference<EventItem> implements Function1<EntityWrapper, EventItem> {
    public static final EventConstructor INSTANCE = new EventConstructor();

    EventConstructor() {
        super(1, EventItem.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final EventItem invoke(EntityWrapper entityWrapper) {
        // A null entity fails here, before any EventItem is constructed.
        Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
        return new EventItem(entityWrapper);
    }
}
