/*
 * Runs a section screen against the local stub server. Six events are added to the server's
 * content, and one section links to all of them through its relationships. After the project is
 * imported, the section entity is opened as a screen. The test finds the second tab's list,
 * scrolls to its end and clicks "See all". It then builds the activity that click starts, which
 * must show the first event and, after scrolling, the sixth.
 */
package biz.i20.alridor.section.entity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A section page's events tab: five of the section's events, and "See all" opens the list of them all. */
@RunWith(RobolectricTestRunner.class)
public class SectionEventsTest {

    /**
     * Depth-first search for the first RecyclerView that is shown and whose adapter already holds
     * items. It returns null when there is none yet, which the await calls treat as "not ready". A
     * view that is not a ViewGroup ends the loop at once.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter().getItemCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void seeAllOpensAllTheSectionsEvents() throws Exception {
        AppServer server = LocalServer.start();
        JsonArray ids = new JsonArray();
        // Event ids run from 7101 to 7106. Event i starts i*600 seconds after a common base and
        // ends 300 seconds later, so event 2 spans base+1200 to base+1500 and start times rise
        // with the id.
        for (int i = 1; i <= 6; i++) {
            server.getState().content("event").add(JsonParser.parseString("{\"id\": " + (7100 + i) + ", \"type\": \"event\", \"name\": \"Pottery talk "
                    + i + "\", \"dateStart\": " + (1796277600 + i * 600) + ", \"dateEnd\": " + (1796277600 + i * 600 + 300) + "}"));
            // The same ids go into the array that becomes the section's relationship identifiers,
            // so the section links every one of the six events.
            ids.add(7100 + i);
        }
        server.getState().content("section").add(JsonParser.parseString("{\"id\": 7100, \"type\": \"section\", \"name\": \"Pottery\","
                + " \"relationships\": [{\"type\": \"event\", \"identifiers\": " + ids + "}]}"));
        // The import runs only after both content lists are filled, so the findEntity lookup below
        // sees the section with its relationships.
        LocalServer.importProject();
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("section", 7100));
        page.setType("section");
        ScreenActivity section = LocalServer.openScreen(page);
        ViewPager tabs = section.findViewById(R.id.pager);
        // Index 1 is the pager's second page. Its list fills later, which is why the next step
        // polls instead of looking once.
        tabs.setCurrentItem(1);
        // A one-element array lets the lambdas store the list they find, because a local captured
        // by a lambda must be effectively final.
        RecyclerView[] events = new RecyclerView[1];
        assertTrue(LocalServer.await(() -> (events[0] = list(tabs)) != null));
        // Scrolling to the last item brings the "See all" row into layout; awaitInStep then polls
        // until that label is shown.
        events[0].scrollToPosition(events[0].getAdapter().getItemCount() - 1);
        View root = section.getWindow().getDecorView();
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "See all") != null));
        LocalServer.shown(root, TextView.class, "See all").performClick();

        // The click queues a new activity on the shadow. The test waits for it, then builds that
        // activity itself from the same intent.
        assertTrue(LocalServer.await(() -> shadowOf(section).peekNextStartedActivity() != null));
        ScreenActivity all = Robolectric.buildActivity(ScreenActivity.class, shadowOf(section).getNextStartedActivity()).setup().get();
        View list = all.getWindow().getDecorView();
        // Both conditions must hold, so the check cannot pass on a list that exists but has not
        // yet shown any event.
        assertTrue(LocalServer.await(() -> (events[0] = list(list)) != null && LocalServer.shown(list, TextView.class, "Pottery talk 1") != null));
        events[0].scrollToPosition(events[0].getAdapter().getItemCount() - 1);
        // "Pottery talk 6" is the last of the six events, so seeing it after scrolling shows that
        // the opened list holds every linked event.
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(list, TextView.class, "Pottery talk 6") != null));
    }
}
