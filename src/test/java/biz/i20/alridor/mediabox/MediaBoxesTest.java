/*
 * Starts a stub server and opens a content screen with the media box list through the navigator.
 * The test starts the hall camera's stream through a title and description prompt, then stops it
 * through a separate confirm dialog. After each step it polls the server box for its new state,
 * then polls the row until the start and stop icons have swapped.
 */
package biz.i20.alridor.mediabox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** Media boxes (fireMediaBoxList): the boxes from the server; a box's stream starts with a title and description and stops after a confirm;
 * its row shows start or stop as the stream stands. */
@RunWith(RobolectricTestRunner.class)
public class MediaBoxesTest {

    /**
     * Assigned at the start of the test and read by serverBox, including inside the polling
     * lambdas.
     */
    private AppServer server;

    /**
     * Searches the server's current media boxes on every call, so each poll sees fresh state, and
     * throws an AssertionError if the id is missing.
     */
    private JsonObject serverBox(int id) {
        for (JsonElement box : server.getState().mediaBoxes()) {
            if (box.getAsJsonObject().get("id").getAsInt() == id) return box.getAsJsonObject();
        }
        throw new AssertionError("no box " + id);
    }

    /**
     * Collects EditTexts depth-first in view order, so the first field is the title and the second
     * the description.
     */
    private static List<EditText> fields(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The start or stop icon of the hall camera's row as the list shows it. */
    private static View hallIcon(View list, int icon) {
        // The icon is looked up under the title's parent, which limits it to the hall camera's
        // row; it is null until that row is shown.
        TextView title = LocalServer.shown(list, TextView.class, "Hall camera");
        return title == null ? null : ((View) title.getParent()).findViewById(icon);
    }

    @Test
    public void aStreamStartsWithItsTitleAndStopsAfterAConfirm() throws Exception {
        server = LocalServer.start();
        LocalServer.importProject();
        ScreenModel page = ScreenHost.contentScreen("Media boxes", 14800, LocalServer.component("fireMediaBoxList"));
        // A session is created before the screen opens, since the rows' start and stop actions run
        // against it.
        SessionManager.Companion.getOrCreate();
        // opened through the navigator, as the app does: events bubbled from the rows reach the screens of its lines
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(page));
        View list = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> hallIcon(list, ViewIds.start) != null));
        assertTrue(hallIcon(list, ViewIds.start).isShown() && !hallIcon(list, ViewIds.stop).isShown());
        // A shown view of zero height could not be tapped, so a real height is checked as well.
        assertTrue("the start icon has a size to tap", hallIcon(list, ViewIds.start).getHeight() > 0);

        hallIcon(list, ViewIds.start).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        List<EditText> form = fields(prompt.getWindow().getDecorView(), new ArrayList<>());
        // The surrounding spaces are trimmed before sending, so the server stores "Morning
        // tasting".
        form.get(0).setText(" Morning tasting ");
        form.get(1).setText("From the hall");
        // button1 is the dialog's positive button, which submits the prompt.
        prompt.findViewById(android.R.id.button1).performClick();
        assertTrue(LocalServer.await(() -> "streaming".equals(serverBox(5100).get("status").getAsString())));
        assertEquals("Morning tasting", serverBox(5100).get("stream_title").getAsString());
        assertEquals("From the hall", serverBox(5100).get("stream_description").getAsString());
        assertEquals(101, serverBox(5100).get("target_act_id").getAsInt());

        // the row shows the started stream: its stop icon in place of start
        assertTrue(LocalServer.awaitInStep(() -> hallIcon(list, ViewIds.stop).isShown() && !hallIcon(list, ViewIds.start).isShown()));

        hallIcon(list, ViewIds.stop).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Stopping opens a new confirm dialog rather than reusing the start prompt.
        assertTrue(confirm != prompt && confirm.isShowing());
        confirm.findViewById(android.R.id.button1).performClick();
        assertTrue(LocalServer.await(() -> "awaiting".equals(serverBox(5100).get("status").getAsString())));
        // On stop the server clears target_act_id to JSON null and sets the status back to
        // awaiting.
        assertTrue(serverBox(5100).get("target_act_id").isJsonNull());
        assertTrue(LocalServer.awaitInStep(() -> hallIcon(list, ViewIds.start).isShown() && !hallIcon(list, ViewIds.stop).isShown()));
    }
}
