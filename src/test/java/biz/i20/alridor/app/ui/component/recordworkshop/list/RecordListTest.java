/*
 * Signs in, imports the project and seeds the local server with three records, then opens the
 * records component and waits for the list to render. Two records have author 1: one planned, one
 * confirmed. The third has author 2 and must not appear. The tap goes to the first clickable
 * ancestor of the record's title. The opened screen is then read back from the model registry by
 * the id carried in the started intent.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.store.ModelRegistry;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The user's records (records, RecordListScreen / RecordItem): only their own, planned ones under "Booking soon" and the
 * rest under "Booking is closed" with their status; a tap opens the tapped record's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListTest {

    /**
     * Seeds one record with fixed start and end times in seconds, and returns the id the server
     * assigned to it.
     */
    private static int record(AppServer server, String name, int author, String status) {
        JsonObject record = new JsonObject();
        record.addProperty("name", name);
        record.addProperty("author", author);
        record.addProperty("recordStatus", status);
        record.addProperty("dateStart", 1893456000L);
        record.addProperty("dateEnd", 1893459600L);
        return server.getState().putEntity("record", record).get("id").getAsInt();
    }

    @Test
    public void theUsersRecordsShowByStatusAndATapOpensOne() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        int kettle = record(server, "Kettle repair", 1, "planned");
        record(server, "Teapot repair", 1, "confirmed");
        record(server, "Cup repair", 2, "planned");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("records"));
        View root = screen.getWindow().getDecorView();

        // Waits until all five texts are shown at once; "Confirmed" is the status label of the
        // confirmed record.
        assertTrue("both of the user's records under their headers", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Booking soon") != null
                && LocalServer.shown(root, TextView.class, "Kettle repair") != null && LocalServer.shown(root, TextView.class, "Booking is closed") != null
                && LocalServer.shown(root, TextView.class, "Teapot repair") != null && LocalServer.shown(root, TextView.class, "Confirmed") != null));
        // This is checked only after the wait, once the list has rendered, so the missing record
        // is really absent and not just slow to load.
        assertNull("another user's record", LocalServer.shown(root, TextView.class, "Cup repair"));

        // The title itself may not be clickable, so the loop climbs through its parents and taps
        // only the first one with a click listener. It stops at the root, whose parent is not a
        // View.
        for (View view = LocalServer.shown(root, TextView.class, "Kettle repair"); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still reads it.
        assertTrue("the tapped record opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // a screen of the project's "content" template for the record (the sample project has no templates)
        ScreenModel opened = (ScreenModel) ModelRegistry.instance.getModel(shadowOf(screen).getNextStartedActivity()
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        // The model found through the generated id in the intent must be of type record and bound
        // to the tapped Kettle repair record.
        assertEquals("record", opened.getType());
        assertEquals(kettle, opened.getEntity().getId());
    }
}
