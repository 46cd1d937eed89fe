package biz.i20.alridor.recordworkshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A record (record): the user creates one with a reason and a service center, then edits its reason as its author. */
@RunWith(RobolectricTestRunner.class)
public class RecordWorkshopTest {

    /** The view with this text, clicked where it or a parent takes the click. */
    private static void click(View root, String text) {
        for (View view = LocalServer.shown(root, TextView.class, text); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click: " + text);
    }

    private static View menu(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private static boolean hasPlace(JsonObject record, int place) {
        for (JsonElement link : record.getAsJsonArray("relationships")) {
            if (link.getAsJsonObject().get("type").getAsString().equals("place")
                    && link.getAsJsonObject().getAsJsonArray("identifiers").get(0).getAsInt() == place) return true;
        }
        return false;
    }


    @Test
    public void aRecordIsCreatedAndEdited() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity create = LocalServer.openScreen(WorkshopRecordScreen.Companion.buildArguments(null));
        View root = create.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, EditText.class, "Reason") != null));
        LocalServer.shown(root, EditText.class, "Reason").setText("Leaking kettle");
        click(root, "Not selected");
        assertTrue("the service centers", LocalServer.await(() -> menu(create) != null && LocalServer.shown(menu(create), TextView.class, "Garden pavilion") != null));
        click(menu(create), "Garden pavilion");
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Garden pavilion") != null));
        java.util.List<String> alerts = new java.util.ArrayList<>();
        biz.i20.alridor.alert.ui.AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        create.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();

        boolean made = LocalServer.await(() -> server.getState().entities("record").size() == 1);
        assertTrue("created " + alerts, made);
        JsonObject created = server.getState().entities("record").get(0);
        assertEquals("Leaking kettle", created.get("info").getAsString());
        assertTrue("its service center", hasPlace(created, 3101));
        int id = created.get("id").getAsInt();
        assertTrue("the screen closes", LocalServer.await(create::isFinishing));

        ScreenActivity edit = LocalServer.openScreen(WorkshopRecordScreen.Companion.buildArguments(
                new biz.i20.data.database.catalog.Appointment(RealmEntityStore.INSTANCE.findEntity("record", id))));
        View editRoot = edit.getWindow().getDecorView();
        assertTrue("the stored reason", LocalServer.await(() -> {
            EditText reason = LocalServer.shown(editRoot, EditText.class, "Reason");
            return reason != null && reason.getText().toString().equals("Leaking kettle");
        }));
        LocalServer.shown(editRoot, EditText.class, "Reason").setText("Leaking kettle lid");
        edit.findViewById(ViewIds.buttons).findViewById(ViewIds.positive_button).performClick();
        assertTrue(LocalServer.await(() -> "Leaking kettle lid".equals(server.getState().entity("record", id).get("info").getAsString())));
    }
}
