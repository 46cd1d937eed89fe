package biz.i20.alridor.eventworkshop.ui;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import kotlin.h0.c.l_2;

/**
 * Function object for the Event constructor, used to turn an EntityWrapper into an Event.
 */
final class EntityToEventWrapper extends kotlin.h0.d.k_2 implements l_2<EntityWrapper, Event> {

    public static final EntityToEventWrapper INSTANCE = new EntityToEventWrapper();

    EntityToEventWrapper() {
        super(1, Event.class, "<init>",
                "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Event l(EntityWrapper p1) {
        // A null wrapper fails here with an exception instead of producing an Event.
        kotlin.h0.d.l_2.g(p1, "p1");
        return new Event(p1);
    }
}
