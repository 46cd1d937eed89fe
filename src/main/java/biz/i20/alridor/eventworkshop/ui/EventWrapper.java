package biz.i20.alridor.eventworkshop.ui;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.object.wrap.Event2;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to the Event2 constructor, used to wrap the imported entity as an Event2.
 */
final class EventWrapper extends TypedFunctionReference<Event2> implements Function1<EntityWrapper, Event2> {
    public static final EventWrapper instance = new EventWrapper();

    EventWrapper() {
        super(1, Event2.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Event2 invoke(EntityWrapper p1) {
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new Event2(p1);
    }
}
