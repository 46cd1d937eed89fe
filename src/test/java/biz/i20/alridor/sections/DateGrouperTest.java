/*
 * Feeds DateGrouper.group four events: three dated on two consecutive days and one without a
 * dateStart, in mixed order. The result must have exactly three groups. The later day comes first,
 * each day's group holds its events with a "d MMMM yyyy" header, and a group with no header holds
 * the undated event.
 */
package biz.i20.alridor.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContextWrapper;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/** The list engine's date sections: one section a start day, newest day first, undated last. */
public class DateGrouperTest {

    /**
     * dateStart is stored as epoch seconds taken in the system default zone, so local calendar
     * days decide the grouping. A null start leaves the key absent altogether.
     */
    private static EntityWrapper event(int id, LocalDateTime start) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType("event");
        entity.setId(id);
        if (start != null) {
            entity.putValue("dateStart", start.atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        return entity;
    }

    @Test
    public void groupsByStartDayNewestFirstWithTheUndatedSectionLast() {
        LocalDate day = LocalDate.of(2024, 3, 5);
        EntityWrapper morning = event(1, day.atTime(9, 0));
        EntityWrapper undated = event(2, null);
        EntityWrapper nextDay = event(3, day.plusDays(1).atTime(10, 0));
        EntityWrapper evening = event(4, day.atTime(20, 0));

        // The input order is morning, undated, nextDay, evening. Because morning and evening are
        // split apart in the input, they can only share the second group if the grouper collects
        // events by their start day.
        List<EntityGroup> groups = new DateGrouper(new ContextWrapper(null), false)
                .group(Arrays.asList(morning, undated, nextDay, evening));

        assertEquals(3, groups.size());
        DateTimeFormatter format = DateTimeFormatter.ofPattern("d MMMM yyyy");
        assertEquals(format.format(day.plusDays(1)), groups.get(0).getHeader().getText());
        assertEquals(Arrays.asList(nextDay), groups.get(0).getData());
        assertEquals(format.format(day), groups.get(1).getHeader().getText());
        // Morning before evening agrees with both their input order and their start times (9:00
        // and 20:00).
        assertEquals(Arrays.asList(morning, evening), groups.get(1).getData());
        assertNull(groups.get(2).getHeader());
        assertSame(undated, groups.get(2).getData().get(0));
    }
}
