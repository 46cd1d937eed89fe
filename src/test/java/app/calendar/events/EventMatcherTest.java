/*
 * Builds "event" wrappers whose dateStart and optional dateEnd are epoch seconds in the system
 * zone, then asks the shared EventMatcher.instance which days each event falls on, which days a
 * list covers and whether events conflict. A DateRange is checked the same way for a range that
 * ends before it starts.
 */
package app.calendar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.i20.data.database.catalog.DateRange;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Arrays;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** The calendar's days: which days an event falls on, the days a list of events covers, and which events conflict. */
public class EventMatcherTest {

    /**
     * A fixed day keeps results independent of today's date.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 14);

    /**
     * Converts a local time to epoch seconds in the system zone, the form stored in dateStart and
     * dateEnd.
     */
    private static long seconds(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static EntityWrapper event(int id, LocalDateTime start, LocalDateTime end) {
        EntityWrapper event = EntityWrapper.create(id, "event");
        event.put("dateStart", seconds(start));
        // A null end leaves dateEnd unset.
        if (end != null) {
            event.put("dateEnd", seconds(end));
        }
        return event;
    }

    @Test
    public void anEventFallsOnEachDayItSpansAndTheCalendarCollectsThoseDaysOnce() {
        // 22:00 to 02:00 touches the 14th and 15th; the 9:00 event without an end touches only the
        // 15th.
        EntityWrapper overnight = event(1, DAY.atTime(22, 0), DAY.plusDays(1).atTime(2, 0));
        EntityWrapper nextMorning = event(2, DAY.plusDays(1).atTime(9, 0), null);

        EventMatcher matcher = EventMatcher.instance;
        assertTrue(matcher.matchesDate(overnight, DAY));
        assertTrue(matcher.matchesDate(overnight, DAY.plusDays(1)));
        assertFalse(matcher.matchesDate(overnight, DAY.plusDays(2)));
        assertFalse(matcher.matchesDate(nextMorning, DAY));

        // nextMorning is listed first, yet the days come back in date order and the shared 15th
        // appears once.
        assertEquals(Arrays.asList(DAY, DAY.plusDays(1)),
                matcher.collectDates(Arrays.asList(nextMorning, overnight)));
    }

    /**
     * If a backwards range made day stepping run on, the timeout fails the test after 10 s instead
     * of hanging it.
     */
    @Test(timeout = 10_000)
    public void anEventThatEndsBeforeItStartsCoversOnlyItsStartDay() {
        EntityWrapper backwards = event(3, DAY.atTime(10, 0), DAY.minusDays(1).atTime(9, 0));
        // The end lies a day before the start, so only the start day counts.
        assertEquals(Arrays.asList(DAY), EventMatcher.instance.collectDates(Arrays.asList(backwards)));
        // the same for one range of an event's range list
        assertEquals(Arrays.asList(DAY), new DateRange(DAY.atTime(10, 0), DAY.minusDays(1).atTime(9, 0)).getDates());
    }

    @Test
    public void twoAllDayEventsWithEndsConflictWhenTheirDaysOverlap() {
        // The fair starts on the 14th and ends at midnight opening the 16th; the festival starts
        // on the 15th, a day both share.
        EntityWrapper fair = event(4, DAY.atTime(0, 0), DAY.plusDays(2).atTime(0, 0));
        EntityWrapper festival = event(5, DAY.plusDays(1).atTime(0, 0), DAY.plusDays(3).atTime(0, 0));
        fair.put("isAllDayEvent", true);
        festival.put("isAllDayEvent", true);
        assertTrue(EventMatcher.instance.conflictsWithAny(fair, Arrays.asList(festival)));
        // Event 6, not marked all-day, starts on the 17th, after the fair has ended, so it does
        // not conflict.
        assertFalse(EventMatcher.instance.conflictsWithAny(fair, Arrays.asList(event(6, DAY.plusDays(3).atTime(0, 0), DAY.plusDays(4).atTime(0, 0)))));
    }
}
