/*
 * Converts an EntityWrapper into an Event by calling the Event constructor; EditEventAction wraps
 * the single INSTANCE in a FunctionAdapter to map the saved entity.
 */
package biz.i20.alridor.eventworkshop.ui;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import kotlin.jvm.functions.Function1;

final class EntityToEventWrapper extends app.util.TypedFunctionReference<Event> implements Function1<EntityWrapper, Event> {

    public static final EntityToEventWrapper INSTANCE = new EntityToEventWrapper();

    EntityToEventWrapper() {
        super(1, Event.class, "<init>",
                "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Event invoke(EntityWrapper entity) {
        // A null entity throws NullPointerException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        return new Event(entity);
    }
}
