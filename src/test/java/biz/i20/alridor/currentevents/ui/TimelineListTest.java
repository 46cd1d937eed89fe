/*
 * Saves three events, dated three days from now in local time. The list is built with an event
 * content filter whose date-range sub-filter spans 9 to 21 h, with pins at 9 and 12. The list is
 * opened inside a ScreenModel through nextWithPayload, and the test checks which events show. A
 * synthetic touch then drags the left pin to 11 h, and the list must narrow with it. No
 * LocalServer.start is called, so the list has only the saved events to show.
 */
package biz.i20.alridor.currentevents.ui;

import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.search.filter.FilterFactory;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import tools.LocalServer;

/** A list of events narrowed to hours of the day (a "current_time" filter, shown as the list's timeline). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineListTest {

    private static void event(int id, String name, int fromHour, int toHour) {
        // Local time is used for both dates, so the hours match the timeline's hours of the day.
        LocalDate day = LocalDate.now().plusDays(3);
        EntityWrapper event = new EntityWrapper(null, 1, null);
        event.setId(id);
        event.setModelId(id);
        event.setType("event");
        event.putValue("name", name);
        // The dates are stored as epoch seconds.
        event.put("dateStart", day.atTime(fromHour, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        event.put("dateEnd", day.atTime(toHour, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        event.save();
    }

    private static boolean shows(View root, String name) {
        return LocalServer.shown(root, TextView.class, name) != null;
    }

    @Test
    public void theListShowsTheEventsInTheHours() throws Exception {
        Activity starter = ScreenHost.prepare();
        event(9030, "Morning tea", 10, 11);
        event(9031, "Evening tea", 19, 20);
        event(9032, "Noon tea", 11, 12);
        Filter.FilterBuilder content = new Filter.FilterBuilder();
        content.setType("content");
        content.setEntityType("event");
        // a timeline over 9-21 h, its pins at 9 and 12 (the fields of a served "current_time" filter)
        Filter hours = FilterFactory.instance.createDateRange(9, 21);
        hours.put("timeStep", 1);
        hours.put("left_pin_value", 9);
        hours.put("right_pin_value", 12);
        hours.put("left_pin_value_visible", 0);
        hours.put("right_pin_value_visible", 0);
        content.addSubFilter(hours);
        ViewComponentObject list = LocalServer.component("list");
        list.addFilter(content.build());
        ScreenModel screen = new ScreenModel("content");
        screen.addComponent("content", list);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        View root = activity.getWindow().getDecorView();

        // Morning tea (10 to 11) and Noon tea (11 to 12) fall inside 9 to 12; Evening tea (19 to
        // 20) does not.
        assertTrue("the morning event", LocalServer.await(() -> shows(root, "Morning tea") && shows(root, "Noon tea")));
        assertTrue("not the evening one", !shows(root, "Evening tea"));

        // the left pin dragged to 11 h: the list re-narrows to 11-12 h
        ZalveroRangeBar bar = find(root, ZalveroRangeBar.class);
        // pin is 10 dp in pixels, taken as the inset at each end of the bar before the track
        // starts.
        float pin = 10 * bar.getResources().getDisplayMetrics().density;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        // The track spans bar.getWidth() - 2 * pin pixels for 12 hours, so 2/12 of it past the
        // inset lands on 11 h. For example, with width 1080 and density 2, pin is 20, the track is
        // 1040 and x is about 193.3. The DOWN event at x 0 grabs the left pin.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, pin + (bar.getWidth() - 2 * pin) * 2 / 12, y, 0));
        // With the range now 11 to 12, Morning tea, which ends at 11, must leave the list while
        // Noon tea stays.
        assertTrue("the morning event gone", LocalServer.await(() -> !shows(root, "Morning tea") && shows(root, "Noon tea")));
        assertTrue(!shows(root, "Evening tea"));
    }
}
