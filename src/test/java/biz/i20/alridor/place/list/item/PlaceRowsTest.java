/*
 * Opens a "list" component filtered to entity type "place" and waits until two place names are
 * shown. It then climbs from the first name to its row, which is the RecyclerView's direct child,
 * and checks the row also shows the address. Finally it clicks the row and builds the started
 * activity, waiting for text from the place's page.
 */
package biz.i20.alridor.place.list.item;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Place rows ("place" rows of a list over the places: PlaceListItem): each row shows the place and its address; a tap opens the place. */
@RunWith(RobolectricTestRunner.class)
public class PlaceRowsTest {

    @Test
    public void aListOfPlacesShowsRowsAndATapOpensThePlace() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        ViewComponentObject list = LocalServer.component("list");
        // Only entityType is filled in below; setting it to "place" makes the list show place
        // rows.
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "place");
        list.addFilter(filter);
        ScreenActivity screen = LocalServer.openScreen(list);
        View root = screen.getWindow().getDecorView();
        // A one-slot array lets the lambda hand the found TextView out, since captured locals must
        // be effectively final.
        TextView[] row = new TextView[1];
        // Both names must be shown; the "Tea garden" view is kept for the climb to its row.
        assertTrue(LocalServer.await(() -> (row[0] = LocalServer.shown(root, TextView.class, "Tea garden")) != null
                && LocalServer.shown(root, TextView.class, "River pavilion") != null));
        // The upward climb that follows stops at the RecyclerView's direct child, which is the
        // whole row.
        View tapped = row[0];
        while (!(tapped.getParent() instanceof RecyclerView)) tapped = (View) tapped.getParent();
        // The search is limited to that row, so the address must belong to the same row as "Tea
        // garden".
        assertNotNull("the row shows the address", LocalServer.shown(tapped, TextView.class, "1 Garden lane"));

        // a tap opens the place's page
        tapped.performClick();
        // peek leaves the intent queued for getNextStartedActivity below.
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The page is built from the started intent, because Robolectric does not launch it.
        ScreenActivity place = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The place page loads its content later, so the test waits for its text rather than
        // checking at once.
        assertTrue(LocalServer.await(() -> LocalServer.shown(place.getWindow().getDecorView(), TextView.class, "Open-air tastings") != null));
    }
}
