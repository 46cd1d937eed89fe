/*
 * Kotlin one-argument predicate that tests whether a number equals the event id captured at
 * construction; PrefsScheduleController passes it to removeAll to drop that id from a stored list.
 */
package biz.i20.alridor.alarm.condition;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EventIdMatcher extends Lambda implements Function1 {
    final int eventId;

    EventIdMatcher(int eventId) {
        super(1);
        this.eventId = eventId;
    }

    public final boolean matchesEventId(int id) {
        return id == this.eventId;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes through Number, so any numeric element works; a non-Number element throws
        // ClassCastException.
        return Boolean.valueOf(matchesEventId(((Number) obj).intValue()));
    }
}
