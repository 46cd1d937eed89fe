package biz.i20.alridor.alarm.condition;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Predicate that is true for a number whose int value equals eventId.
 */
final class EventIdMatcher extends m_2 implements l_2 {
    final int eventId;

    EventIdMatcher(int i) {
        super(1);
        this.eventId = i;
    }

    public final boolean matchesEventId(int id) {
        return id == this.eventId;
    }

    @Override
    public Object l(Object obj) {
        return Boolean.valueOf(matchesEventId(((Number) obj).intValue()));
    }
}
