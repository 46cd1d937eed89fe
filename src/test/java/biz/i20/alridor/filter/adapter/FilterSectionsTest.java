/*
 * Builds a whole project from a JSON string and saves it as the current instance's data. It has a
 * list screen 12650 whose filter button opens screen 12657 with a four-section filter panel, plus
 * categories, places, a term tree and five events three days ahead. The test ticks Tastings, Main
 * hall and Green teas, drags the hours bar's right pin and applies. It then checks both the
 * filters written to the list's FilterManager and which events remain. Pottery class, Garden
 * tasting and Evening tasting each differ from Green tea tasting only in category, place or hour,
 * so each one leaving the list traces back to one section. Oolong tasting differs only in term and
 * is not asserted either way.
 */
package biz.i20.alridor.filter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.realm.ScreenComponentStore;
import app.store.FilterManager;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.ui.widget.rangebar.ZalveroRangeBar;
import biz.i20.alridor.util.Util;
import biz.i20.data.database.filter.Filter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/**
 * The filter panel a list opens from its filter button (filterComponentId): a checkbox section (category), a list
 * section (place), a nested tree section (terms: a child under its unfolded parent) and a timeline section (hours).
 * Apply writes one filter a section into the list screen's FilterManager, the panel closes and the list narrows: the
 * events of another category, place or hour leave it.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the panel's four sections all laid out
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class FilterSectionsTest {

    /**
     * Returns one event's JSON. The event starts at fromHour on the day three days from now, in
     * the system zone, lasts 3600 seconds and relates to one category, place and term by id. With
     * fromHour 10 it runs 10:00 to 11:00, inside the 8 to 13 window the test sets; 19 falls
     * outside it.
     */
    private static String event(int id, String name, int category, int place, int term, int fromHour) {
        LocalDate day = LocalDate.now().plusDays(3);
        long start = day.atTime(fromHour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        return "{\"id\":" + id + ",\"type\":\"event\",\"name\":\"" + name + "\",\"dateStart\":" + start + ",\"dateEnd\":" + (start + 3600)
                + ",\"relationships\":[{\"type\":\"category\",\"identifiers\":[" + category + "]},{\"type\":\"place\",\"identifiers\":["
                + place + "]},{\"type\":\"term\",\"identifiers\":[" + term + "]}]}";
    }

    /**
     * Climbs to the child directly under a RecyclerView, the whole row; the view must sit inside a
     * RecyclerView, since the climb has no other stop.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Sends one touch at x, halfway down the view, with down time and event time both now; the
     * event is recycled after dispatch, as MotionEvent.obtain expects.
     */
    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean shows(View root, String name) {
        return LocalServer.shown(root, TextView.class, name) != null;
    }

    @Test
    public void applyWritesEachSectionsFilterIntoTheListsFilterManagerAndTheListNarrows() throws Exception {
        Activity starter = ScreenHost.prepare();
        // Four view modes, one per section, and four matching filters. The term filter's
        // identifiers name the tree roots Teas and Ceramics, and the hours run from 8 to 22 in
        // steps of 1.
        String filterPanel = "{\"id\":12651,\"type\":\"filter\",\"filterViewModes\":["
                + "{\"id\":12652,\"name\":\"Category\",\"filterType\":\"relationship\",\"viewMode\":\"checkboxes\",\"entityType\":\"category\",\"relType\":\"category\"},"
                + "{\"id\":12653,\"name\":\"Place\",\"filterType\":\"relationship\",\"viewMode\":\"list\",\"entityType\":\"place\",\"relType\":\"place\"},"
                + "{\"id\":12654,\"name\":\"Tea\",\"filterType\":\"relationship\",\"viewMode\":\"nested\",\"entityType\":\"term\",\"relType\":\"term\"},"
                + "{\"id\":12655,\"name\":\"Hours\",\"filterType\":\"current_time\",\"viewMode\":\"timeline\"}],"
                + "\"filters\":[{\"type\":\"relationship\",\"entityType\":\"category\"},{\"type\":\"relationship\",\"entityType\":\"place\"},"
                + "{\"type\":\"relationship\",\"entityType\":\"term\",\"identifiers\":[12630,12632]},"
                + "{\"type\":\"current_time\",\"startTime\":8,\"endTime\":22,\"timeStep\":1}]}";
        // List 12656 names 12657 in filterComponentId, the panel screen its filter button opens.
        ConfigResponse project = Util.gson.fromJson("{\"data\":{"
                + "\"components\":["
                + "{\"id\":12650,\"type\":\"screen\",\"name\":\"Tastings\",\"regions\":[{\"id\":12650,\"name\":\"content\",\"components\":["
                + "{\"id\":12656,\"type\":\"list\",\"filterComponentId\":12657,\"filters\":[{\"type\":\"content\",\"entityType\":\"event\"}]}]}]},"
                + "{\"id\":12657,\"type\":\"screen\",\"name\":\"Filters\",\"regions\":[{\"id\":12657,\"name\":\"content\",\"components\":[" + filterPanel + "]}]}],"
                + "\"terms\":[{\"id\":12630,\"type\":\"term\",\"name\":\"Teas\"},{\"id\":12631,\"type\":\"term\",\"name\":\"Green teas\",\"parent\":12630},"
                + "{\"id\":12633,\"type\":\"term\",\"name\":\"Oolongs\",\"parent\":12630},{\"id\":12632,\"type\":\"term\",\"name\":\"Ceramics\"}],"
                + "\"content\":["
                + "{\"type\":\"category\",\"data\":[{\"id\":12610,\"type\":\"category\",\"name\":\"Tastings\"},{\"id\":12611,\"type\":\"category\",\"name\":\"Crafts\"}]},"
                + "{\"type\":\"place\",\"data\":[{\"id\":12620,\"type\":\"place\",\"name\":\"Main hall\"},{\"id\":12621,\"type\":\"place\",\"name\":\"Garden\"}]},"
                + "{\"type\":\"event\",\"data\":["
                + event(12640, "Green tea tasting", 12610, 12620, 12631, 10) + ","
                + event(12641, "Pottery class", 12611, 12620, 12631, 10) + ","
                + event(12642, "Garden tasting", 12610, 12621, 12631, 10) + ","
                + event(12643, "Oolong tasting", 12610, 12620, 12633, 10) + ","
                + event(12644, "Evening tasting", 12610, 12620, 12631, 19) + "]}]}}", ConfigResponse.class);
        // Saved under the current instance's condition, so the screens opened afterwards read this
        // project.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        String[] events = {"Green tea tasting", "Pottery class", "Garden tasting", "Oolong tasting", "Evening tasting"};

        // The list screen is loaded from the saved components by its id and opened from the
        // starter.
        ScreenActivity list = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(new ScreenComponentStore().findObjById(12650)));
        View listRoot = list.getWindow().getDecorView();
        assertTrue("all listed", LocalServer.await(() -> List.of(events).stream().allMatch(name -> shows(listRoot, name))));

        // the list's filter button opens the panel
        ((ViewGroup) listRoot.findViewById(ViewIds.floating_btn_menu)).getChildAt(0).performClick();
        // The click only records the panel's intent; the panel is built from it here.
        ScreenActivity panel = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = panel.getWindow().getDecorView();
        // Tastings is also the list screen's name, but root is the panel's window, so the match
        // here is the category option.
        assertTrue("the sections", LocalServer.awaitInStep(() -> shows(root, "Tastings") && shows(root, "Main hall") && shows(root, "Teas")));
        // The checkbox option is ticked through its row, while the list option Main hall takes a
        // click on its text directly.
        row(LocalServer.shown(root, TextView.class, "Tastings")).performClick();
        LocalServer.shown(root, TextView.class, "Main hall").performClick();
        // the tree: Teas unfolds to its children, Green teas ticked (which checks its parent Teas too)
        row(LocalServer.shown(root, TextView.class, "Teas")).findViewById(ViewIds.arrow).performClick();
        // Children of Teas appear only after its arrow is pressed, so Green teas is awaited before
        // it is clicked.
        assertTrue("unfolded", LocalServer.awaitInStep(() -> shows(root, "Green teas")));
        LocalServer.shown(root, TextView.class, "Green teas").performClick();
        // the hours: the right pin dragged from 22 h to 13 h
        assertTrue("the hours bar", LocalServer.awaitInStep(() -> find(root, ZalveroRangeBar.class) != null && find(root, ZalveroRangeBar.class).getWidth() > 0));
        ZalveroRangeBar hours = find(root, ZalveroRangeBar.class);
        // 10 dp in pixels, taken as the pin's inset at each end, so the track runs from radius to
        // width minus radius.
        float radius = 10 * hours.getResources().getDisplayMetrics().density;
        // Pressing at width minus radius lands on the right pin, which sits at 22, the end of the
        // 8 to 22 range.
        touch(hours, MotionEvent.ACTION_DOWN, hours.getWidth() - radius);
        // The 14 hours span the track, so 5/14 of the way along is 8 + 5 = 13; releasing there
        // moves the right pin to 13, the value asserted below.
        touch(hours, MotionEvent.ACTION_UP, radius + (hours.getWidth() - 2 * radius) * 5 / 14f);
        root.findViewById(ViewIds.apply_btn).performClick();

        // Checked right after the click, without waiting, so apply must finish the panel on its
        // own.
        assertTrue("the panel closes", panel.isFinishing());
        FilterManager manager = list.getCurrentComponent().getTheme().getFilterManager();
        List<String> written = new ArrayList<>();
        // Each filter becomes "type entityType ids", so the check compares plain strings, and
        // containsAll leaves their order open.
        for (Filter filter : manager.getFilters()) written.add(filter.getTypeName() + " " + filter.getString("entityType") + " " + filter.getEntityIds());
        // The term ids [12631, 12630] show that ticking Green teas also added its parent Teas
        // after it.
        assertTrue(written.toString(), written.containsAll(List.of("relationship category [12610]", "relationship place [12620]",
                "relationship term [12631, 12630]")));
        // The time filter has no entityType or ids to compare, so its pin value is read on its
        // own; get() fails the test if no current_time filter was written.
        Filter time = manager.getFilters().stream().filter(f -> f.getTypeName().equals("current_time")).findFirst().get();
        assertEquals(13, (int) time.getInt("right_pin_value"));
        // The await result is kept rather than asserted at once, so the failure message can list
        // which events were still shown.
        boolean narrowed = LocalServer.await(() -> shows(listRoot, "Green tea tasting") && !shows(listRoot, "Pottery class")
                && !shows(listRoot, "Garden tasting") && !shows(listRoot, "Evening tasting"));
        List<String> left = new ArrayList<>();
        for (String name : events) if (shows(listRoot, name)) left.add(name);
        assertTrue("narrowed: " + left, narrowed);
    }
}
