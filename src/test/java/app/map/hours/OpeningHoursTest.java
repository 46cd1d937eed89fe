/*
 * Feeds lists of OpeningHour entries to OpeningHours.describe and compares the line it builds.
 * Consecutive days with the same range collapse to "first - last". Two ranges on one day stack on
 * separate lines. Non-adjacent days sharing a range are joined by commas. A day with no times
 * reads as a day off.
 */
package app.map.hours;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The opening-hours line of a place snippet: a run of days, one day's ranges, scattered days, days off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpeningHoursTest {
    private Locale saved;
    private Context ctx;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        // Pinning the default locale to US fixes the day abbreviations the expected strings spell;
        // tearDown puts back the saved locale so later tests keep their own.
        Locale.setDefault(Locale.US);
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    /**
     * The calendarDay values used here match java.util.Calendar's numbering: Sunday 1, Monday 2,
     * Tuesday 3, Wednesday 4, Thursday 5, Friday 6.
     */
    private static OpeningHour hour(String day, int calendarDay, String start, String end) {
        return new OpeningHour(day, calendarDay, start, end);
    }

    @Test
    public void describesRunsSingleDaysAndScatteredDays() {
        OpeningHours weekdays = new OpeningHours(Arrays.asList(
                hour("monday", 2, "09:00", "18:00"), hour("tuesday", 3, "09:00", "18:00"),
                hour("wednesday", 4, "09:00", "18:00")));
        assertEquals("Mon - Wed 09:00-18:00", weekdays.describe(ctx));

        OpeningHours split = new OpeningHours(Arrays.asList(
                hour("friday", 6, "09:00", "13:00"), hour("friday", 6, "14:00", "18:00")));
        assertEquals("Fri 09:00-13:00\n14:00-18:00", split.describe(ctx));

        OpeningHours scattered = new OpeningHours(Arrays.asList(
                hour("monday", 2, "10:00", "12:00"), hour("thursday", 5, "10:00", "12:00")));
        // Monday (2) and Thursday (5) are not adjacent, so they are listed by name instead of
        // forming a run.
        assertEquals("Mon,Thu - 10:00-12:00", scattered.describe(ctx));

        OpeningHours sunday = new OpeningHours(Arrays.asList(hour("sunday", 1, null, null)));
        assertEquals("Sun Day off", sunday.describe(ctx));
    }
}
