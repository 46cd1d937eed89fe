package biz.i20.alridor.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The meeting editor (MEETING_CREATE) opened for a user: that user is the invitee, the first place
 * usable for meetings is set, the typed topic and the shown date and time go to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCreateTest {

    @Test
    public void aMeetingWithTheUserAtTheFirstPlaceIsCreatedOnTheServer() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        MeetingManager.factory.getInstance().reloadMeetings(); // stores the users met in meetings
        assertTrue(LocalServer.await(() -> RealmEntityStore.INSTANCE.findEntity("user", 2) != null));

        ViewComponentObject editor = LocalServer.component("MEETING_CREATE");
        editor.putParam("USER_ID", 2);
        ScreenActivity screen = LocalServer.openScreen(editor);
        View root = screen.getWindow().getDecorView();
        assertNotNull("the first place for meetings", LocalServer.shown(root, TextView.class, "Garden pavilion"));
        assertNotNull("the invitee", LocalServer.shown(root, TextView.class, "Sample Sam"));

        LocalServer.shown(root, EditText.class, "Topic").setText("Oolong tasting");
        LocalServer.shown(root, Button.class, "Create").performClick();

        assertTrue(LocalServer.await(() -> server.getState().entities("meeting").size() == 2));
        JsonObject created = server.getState().entities("meeting").get(1);
        assertEquals("Oolong tasting", created.get("name").getAsString());
        assertEquals(3101, created.getAsJsonArray("relationships").get(0).getAsJsonObject().getAsJsonArray("identifiers").get(0).getAsInt());
        List<String> people = new ArrayList<>();
        for (JsonElement person : created.getAsJsonArray("participants")) {
            people.add(person.getAsJsonObject().get("id").getAsInt() + " " + person.getAsJsonObject().get("status").getAsString());
        }
        assertEquals("[1 author, 2 invited]", people.toString());
        assertTrue(created.get("dateEnd").getAsLong() > created.get("dateStart").getAsLong());
    }
}
