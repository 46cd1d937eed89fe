/*
 * Builds one event entity per case from local date-times turned into epoch seconds, then formats
 * its time text with the application context. The start is 5 March at 10:00. The cases cover a 90
 * minute span, a 26 hour span ending the next day at 12:00, no end, and the all-day flag.
 */
package biz.i20.alridor.eventtext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** The time text of an event row: times on one day, dates and times across days, the all-day label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventTimeTextTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Converts in the JVM's default zone, so the stored seconds map back to the same wall-clock
     * times when read in that zone.
     */
    private static long seconds(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private String text(LocalDateTime start, LocalDateTime end, boolean allDay) {
        EntityWrapper event = EntityWrapper.create(11, "event");
        event.put("dateStart", seconds(start));
        // For a null end no dateEnd key is written at all; this is the case that yields the start
        // time alone.
        if (end != null) event.put("dateEnd", seconds(end));
        if (allDay) event.put("isAllDayEvent", true);
        return new EventTimeText(event).formatTime(ctx);
    }

    @Test
    public void theTimeTextFollowsTheEventsDays() {
        LocalDateTime start = LocalDateTime.of(2027, 3, 5, 10, 0);

        assertEquals("10:00 – 11:30", text(start, start.plusMinutes(90), false));
        assertEquals("05.03.2027 10:00 – 06.03.2027 12:00", text(start, start.plusHours(26), false));
        assertEquals("10:00", text(start, null, false));
        // With the flag set, the one hour span does not show; only the label does.
        assertEquals("All day", text(start, start.plusHours(1), true));
    }
}
