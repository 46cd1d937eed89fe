/*
 * Walks the record screen through creation and then editing against the stub server. Small helpers
 * search the Robolectric view tree: click climbs from a text to its nearest clickable ancestor,
 * menu returns the decor view of the first showing dialog fragment, row lays out a RecyclerView
 * and picks the first holder of a class, and hasLink scans a record's relationships in the
 * server's JSON. The test fills a reason, picks a service center and a loyalty, checks that an
 * empty reason is refused, creates the record and waits for it in the local store. It then reopens
 * the record and changes its reason.
 */
package biz.i20.alridor.recordworkshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyViewHolder;
import biz.i20.alridor.loyalty.vin.VinViewHolder;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A record (record): the user creates one with a reason, a service center and one of its own loyalties, then edits its reason as its author. */
@RunWith(RobolectricTestRunner.class)
public class RecordWorkshopTest {

    /** The view with this text, clicked where it or a parent takes the click. */
    private static void click(View root, String text) {
        // The walk starts at the view showing the text and moves to the parent only while the
        // parent is a View, so it stops at the window root, whose parent is not a View.
        for (View view = LocalServer.shown(root, TextView.class, text); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            // A label is often a plain TextView inside a clickable row, so the click goes to the
            // first ancestor that has a listener, not to the text itself.
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        // Reached when no view shows the text or when neither it nor any ancestor has a click
        // listener.
        throw new AssertionError("nothing to click: " + text);
    }

    private static View menu(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // A dialog fragment whose dialog is null is skipped; a null result means no menu is
            // showing yet, which callers wait through.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, Class<?> type) {
        // A RecyclerView creates child views only when laid out, so it is measured and laid out in
        // a 1080 by 4000 box first; rows below that height are not found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Only attached children are scanned, and the first whose holder is an instance of the
        // given class is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildViewHolder(list.getChildAt(i)))) return list.getChildViewHolder(list.getChildAt(i));
        }
        return null;
    }

    private static boolean hasLink(JsonObject record, int id, String type) {
        // Each relationship matches on its type and on the first entry of its identifiers; the
        // record must carry a relationships array for the loop to run.
        for (JsonElement link : record.getAsJsonArray("relationships")) {
            if (link.getAsJsonObject().get("type").getAsString().equals(type)
                    && link.getAsJsonObject().getAsJsonArray("identifiers").get(0).getAsInt() == id) return true;
        }
        return false;
    }


    @Test
    public void aRecordIsCreatedAndEdited() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // Passing null opens the screen for a new record; the edit below passes an Appointment
        // that wraps the stored record.
        ScreenActivity create = LocalServer.openScreen(WorkshopRecordScreen.Companion.buildArguments(null));
        View root = create.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, EditText.class, "Reason") != null));
        LocalServer.shown(root, EditText.class, "Reason").setText("Leaking kettle");
        // Not selected is the service center field's text before any choice; clicking it opens the
        // dialog that the next wait looks into.
        click(root, "Not selected");
        assertTrue("the service centers", LocalServer.await(() -> menu(create) != null && LocalServer.shown(menu(create), TextView.class, "Garden pavilion") != null));
        click(menu(create), "Garden pavilion");
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Garden pavilion") != null));
        // one of the user's own loyalties (its advancedRelationship codes) chosen for the record
        RecyclerView loyalties = create.findViewById(ViewIds.list);
        // Loyalty rows arrive asynchronously, so row lays out the list again on each check until
        // the add row appears.
        assertTrue("the add row", LocalServer.await(() -> row(loyalties, AddLoyaltyViewHolder.class) != null));
        row(loyalties, AddLoyaltyViewHolder.class).itemView.performClick();
        // The wait only proves that the menu has listed the user's loyalties; the click below then
        // picks the one shown as ABC4102.
        assertTrue("the user's loyalties", LocalServer.await(() -> menu(create) != null && LocalServer.shown(menu(create), TextView.class, "1HGCM82633A004101") != null));
        click(menu(create), "ABC4102");
        assertTrue("the chosen loyalty", LocalServer.await(() -> row(loyalties, VinViewHolder.class) != null
                && "ABC4102".equals(((VinViewHolder) row(loyalties, VinViewHolder.class)).getValueView().getText().toString())));
        java.util.List<String> alerts = new java.util.ArrayList<>();
        // Alert messages are collected from here on so the refusal can be found; String.valueOf
        // turns a null message into the text null instead of failing.
        biz.i20.alridor.alert.ui.AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        // the reason left empty: refused with a message, nothing sent
        LocalServer.shown(root, EditText.class, "Reason").setText("");
        create.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> alerts.contains(create.getString(R.string.fill_record_reason))));
        // No stored record on the server shows that the empty reason was stopped before any
        // request was sent.
        assertEquals(0, server.getState().entities("record").size());
        LocalServer.shown(root, EditText.class, "Reason").setText("Leaking kettle");
        // The reason is restored before the second press, so this attempt is expected to succeed.
        create.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();

        // The wait's result is kept so that a failure message can list the alerts collected so
        // far.
        boolean made = LocalServer.await(() -> server.getState().entities("record").size() == 1);
        assertTrue("created " + alerts, made);
        JsonObject created = server.getState().entities("record").get(0);
        assertEquals("Leaking kettle", created.get("info").getAsString());
        assertTrue("its service center", hasLink(created, 3101, "place"));
        assertTrue("its loyalty", hasLink(created, 4102, "loyalty"));
        // The server-assigned id is used to find the record in the local store and, after the
        // edit, on the server.
        int id = created.get("id").getAsInt();
        // A successful create finishes the screen, so isFinishing is checked until it turns true.
        assertTrue("the screen closes", LocalServer.await(create::isFinishing));
        // the reply reaches the local store up to a moment after the screen closes
        assertTrue("stored", LocalServer.await(() -> RealmEntityStore.INSTANCE.findEntity("record", id) != null));

        // Opening with the stored entity puts the screen in edit mode for the same record.
        ScreenActivity edit = LocalServer.openScreen(WorkshopRecordScreen.Companion.buildArguments(
                new biz.i20.data.database.catalog.Appointment(RealmEntityStore.INSTANCE.findEntity("record", id))));
        View editRoot = edit.getWindow().getDecorView();
        // The reason field can appear before its stored value is filled in, so the wait checks
        // both its presence and its content.
        assertTrue("the stored reason", LocalServer.await(() -> {
            EditText reason = LocalServer.shown(editRoot, EditText.class, "Reason");
            return reason != null && reason.getText().toString().equals("Leaking kettle");
        }));
        LocalServer.shown(editRoot, EditText.class, "Reason").setText("Leaking kettle lid");
        edit.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();
        // The entity with the same id must carry the new reason, which shows that the edit updated
        // the record rather than creating another.
        assertTrue(LocalServer.await(() -> "Leaking kettle lid".equals(server.getState().entity("record", id).get("info").getAsString())));
    }
}
