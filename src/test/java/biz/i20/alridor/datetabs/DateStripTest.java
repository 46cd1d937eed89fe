/*
 * Opens a date_changer component that takes its dates from the content and finds its date tabs
 * component in the screen's component tree. It hands that component two events about a month apart
 * and checks the month title before and after a click on the right arrow. Title changes are read
 * from the component's title holder.
 */
package biz.i20.alridor.datetabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

import tools.LocalServer;

/** The date strip (date_changer) over the content's events: it opens on the first day, its arrow goes to the next day with events, a month later. */
@RunWith(RobolectricTestRunner.class)
public class DateStripTest {

    private static EntityWrapper event(int id, LocalDate day) {
        EntityWrapper event = EntityWrapper.create(id, "event");
        // Ten in the morning in UTC, so the epoch second falls on the given calendar day in UTC.
        event.put("dateStart", day.atTime(10, 0).toEpochSecond(ZoneOffset.UTC));
        return event;
    }

    /**
     * A depth-first search: a date tabs component is returned at once, and otherwise each child is
     * searched in turn. The children come from getChildren, called by reflection with its access
     * forced. Null comes back when no date tabs component is found.
     */
    private static DateTabsComponent strip(Component component) throws Exception {
        if (component instanceof DateTabsComponent) return (DateTabsComponent) component;
        java.lang.reflect.Method children = Component.class.getDeclaredMethod("getChildren");
        children.setAccessible(true);
        for (Object child : (java.util.Set<?>) children.invoke(component)) {
            DateTabsComponent found = strip((Component) child);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theArrowGoesToTheNextDayWithEvents() throws Exception {
        LocalServer.start();
        ViewComponentObject dates = LocalServer.component("date_changer");
        // With this flag the strip builds its days from entities that the content passes in; the
        // test supplies them directly through onEntities below.
        dates.put("useDataFromContent", true);
        ScreenActivity screen = LocalServer.openScreen(dates);
        DateTabsComponent component = strip(screen.getCurrentComponent());
        assertNotNull(component);
        // the content the strip sits on hands its entities over
        component.onEntities(List.of(event(1, LocalDate.of(2026, 12, 20)), event(2, LocalDate.of(2027, 1, 25))));
        // Waits for a non-empty title, which the first event's month must fill.
        LocalServer.await(() -> component.getTitleHolder().getValue() != null && !component.getTitleHolder().getValue().isEmpty());
        assertEquals("December", component.getTitleHolder().getValue());

        screen.findViewById(ViewIds.right_zone).performClick();
        // One click moves from the first event's month straight to the second event's month, so
        // the days without events in between are skipped.
        LocalServer.await(() -> "January".equals(component.getTitleHolder().getValue()));
        assertEquals("January", component.getTitleHolder().getValue());
    }
}
