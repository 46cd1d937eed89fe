/*
 * Checks when PlaceGroup accepts an opening-hours entry into the row it already holds. Each test
 * starts a group from one entry, offers more through tryAdd, and asserts which ones it accepts.
 * The hours helper builds each OpeningHours from an EntityWrapper holding day, start_time and
 * end_time.
 */
package biz.i20.alridor.contest.map.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import biz.i20.data.database.catalog.OpeningHours;
import biz.i20.data.database.wrapper.EntityWrapper;

/** Opening hours in a place snippet: neighbouring days with equal hours, or one day's several slots, share a row. */
public class PlaceGroupTest {

    private static OpeningHours hours(String day, String start, String end) {
        EntityWrapper e = new EntityWrapper();
        e.put("day", day);
        e.put("start_time", start);
        e.put("end_time", end);
        return new OpeningHours(e);
    }

    @Test
    public void adjacentDaysWithEqualHoursShareARow() {
        PlaceGroup group = new PlaceGroup(hours("monday", "09:00", "18:00"));

        assertTrue(group.tryAdd(hours("tuesday", "09:00", "18:00")));
        // Wednesday follows tuesday but starts at 10:00 rather than 09:00, so different hours keep
        // it out of the row.
        assertFalse(group.tryAdd(hours("wednesday", "10:00", "18:00")));
        // Friday has the row's hours but is not next to tuesday, so equal hours alone do not let a
        // day join.
        assertFalse(group.tryAdd(hours("friday", "09:00", "18:00")));
        // Only monday and tuesday are held; refused entries are not added.
        assertEquals(2, group.getPlaces().size());
    }

    @Test
    public void slotsOfOneDayShareARowButThenNoOtherDayJoins() {
        PlaceGroup group = new PlaceGroup(hours("monday", "09:00", "12:00"));

        assertTrue(group.tryAdd(hours("monday", "14:00", "18:00")));
        // Once the row holds two slots of one day, tuesday is refused even with the same hours as
        // the last slot.
        assertFalse(group.tryAdd(hours("tuesday", "14:00", "18:00")));
    }

    @Test
    public void aDayOutsideTheWeekIsNotNextToMonday() {
        PlaceGroup group = new PlaceGroup(hours("holiday", "09:00", "18:00"));

        // "holiday" is not a weekday, so it has no neighbour and monday cannot join it.
        assertFalse(group.tryAdd(hours("monday", "09:00", "18:00")));
    }
}
