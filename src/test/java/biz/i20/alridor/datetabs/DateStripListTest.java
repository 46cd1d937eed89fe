/*
 * Opens an events list through the navigation action for a named set of events and checks the date
 * strip above it. Only the selected day's events are listed, and the strip's right arrow skips an
 * empty day to reach the next day with events. Views are found in the window's tree by their
 * visible text, through the local server helpers.
 */
package biz.i20.alridor.datetabs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import tools.LocalServer;

/** An events list with its date strip (as "watch all" opens a set of events): the list shows the chosen day's events, the arrow moves to the next day with events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateStripListTest {

    /**
     * Saves an event that starts at noon of the given day in the system default zone, so the
     * event's local day is that day.
     */
    private static EntityWrapper event(int id, String name, LocalDate day) {
        EntityWrapper event = new EntityWrapper(null, 1, null);
        event.setId(id);
        event.setModelId(id);
        event.setType("event");
        event.putValue("name", name);
        event.put("dateStart", day.atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        event.save();
        return event;
    }

    private static boolean shows(View root, String name) {
        // True when some text view under the root shows the given name, as LocalServer.shown finds
        // it.
        return LocalServer.shown(root, TextView.class, name) != null;
    }

    @Test
    public void theListShowsTheChosenDaysEvents() throws Exception {
        Activity starter = ScreenHost.prepare();
        LocalDate first = LocalDate.now().plusDays(10);
        // Two events two days apart, starting ten days ahead; the day between them has none, so
        // the arrow must jump over it.
        List<EntityWrapper> events = List.of(event(9020, "Tea on the first day", first), event(9021, "Tea two days later", first.plusDays(2)));
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.eventsListAction("Tastings", events));
        View root = screen.getWindow().getDecorView();

        // Each wait also requires the other day's event to be absent, so the list must filter by
        // day rather than show every event.
        assertTrue("the first day's event alone", LocalServer.await(() -> shows(root, "Tea on the first day") && !shows(root, "Tea two days later")));
        // right_zone is clicked as the strip's forward arrow.
        root.findViewById(ViewIds.right_zone).performClick();
        assertTrue("the next day with events", LocalServer.await(() -> shows(root, "Tea two days later") && !shows(root, "Tea on the first day")));
    }
}
