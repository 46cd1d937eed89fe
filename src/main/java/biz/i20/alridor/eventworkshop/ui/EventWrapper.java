/*
 * Wraps an EntityWrapper in a new Event; CreateAction passes it through SavedMapper so the
 * stream's element becomes an Event.
 */
package biz.i20.alridor.eventworkshop.ui;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to the Event constructor, used to wrap the imported entity as an Event.
 */
final class EventWrapper extends TypedFunctionReference<Event> implements Function1<EntityWrapper, Event> {
    public static final EventWrapper instance = new EventWrapper();

    EventWrapper() {
        // Arity 1 together with the constructor's name and signature lets Kotlin reflection treat
        // this as a constructor reference.
        super(1, Event.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Event invoke(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Event(entity);
    }
}
