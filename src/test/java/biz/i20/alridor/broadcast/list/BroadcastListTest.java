/*
 * Stores one live broadcast and hosts the broadcast list, filtered to broadcast entities, on the
 * local stub server. The test then waits for the broadcast's name to show, climbs from that text
 * to its row and taps it. Robolectric does not launch the intent the tap records, so the test
 * builds that activity itself and checks that the broadcast screen's pager is shown.
 */
package biz.i20.alridor.broadcast.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The broadcasts list (broadcastList): a row per stored broadcast (broadcast_item); a tap opens the broadcast's screen. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListTest {

    @Test
    public void aTappedRowOpensTheBroadcast() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        // The entity is stored with type "broadcast", which the list's filter below matches.
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), Collections.singletonList(JsonParser.parseString(
                "{\"id\": 17710, \"name\": \"Oolong live\", \"broadcastStatus\": \"is_live\", \"source\": \"zoom\"}").getAsJsonObject()),
                "broadcast", false, 4, null);
        ViewComponentObject list = LocalServer.component("broadcastList");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "broadcast");
        list.addFilter(filter);
        ScreenActivity screen = LocalServer.openScreen(list);
        View root = screen.getWindow().getDecorView();
        // A one-element array lets the lambda keep the view it finds, since a lambda can only
        // capture effectively final locals.
        TextView[] name = new TextView[1];
        assertTrue(LocalServer.await(() -> (name[0] = LocalServer.shown(root, TextView.class, "Oolong live")) != null));
        // The text is nested inside the item layout; the loop climbs to the RecyclerView's direct
        // child, which is the row itself.
        View row = name[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertTrue("the tapped row opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // getNextStartedActivity also takes the intent off the queue, so each started intent is
        // read once.
        ScreenActivity broadcast = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // the broadcast's screen (TranslationComponent): its tabs
        assertTrue(LocalServer.await(() -> broadcast.findViewById(R.id.pager) != null && broadcast.findViewById(R.id.pager).isShown()));
    }
}
