/*
 * Sets meeting types on the stub server, signs in, imports the project and reloads meetings. It
 * then opens the meeting editor for user 2 through the navigator. A second user is added through
 * the participants picker's own ScreenActivity, and the topic and type are filled in before
 * Create. The created meeting is checked on the server and, once stored locally, reopened for
 * editing. The containing and icon searches walk shown views depth-first and return the first
 * match.
 */
package biz.i20.alridor.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.binding.PhoneVerifyBinding;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The meeting editor (MEETING_CREATE) opened for a user: that user is the invitee, the first place
 * usable for meetings is set, a user picked in the participants picker (USER_LIST_PICK_AUTHORIZED) is invited too,
 * the typed topic, the meeting type picked in the type spinner and the shown date and time go to the server; opened
 * again for editing, the spinner shows the meeting's type.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCreateTest {

    /** The first shown text view under view whose text contains text, or null. */
    private static TextView containing(View view, String text) {
        // Matching is by substring on shown views only, so hidden views whose text matches are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Robolectric's shadow drawable records which resource it was created from, so an icon can be
     * found by drawable id even though it has no text.
     */
    private static View icon(View view, int drawable) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = icon(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aMeetingWithTheUserAtTheFirstPlaceIsCreatedOnTheServer() throws Exception {
        AppServer server = LocalServer.start();
        // The meeting types give the spinner its items, Tasting and Chat; the editor sends a
        // type's machineName, not its display name.
        server.getState().setSetting("eventSettings", JsonParser.parseString("{\"roleSettings\": [{\"roleId\": \"8010\"}], \"meetingSettings\":"
                + " {\"meetingTypes\": [{\"name\": \"Tasting\", \"machineName\": \"tasting\"}, {\"name\": \"Chat\", \"machineName\": \"chat\"}]}}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        MeetingManager.factory.getInstance().reloadMeetings(); // stores the users met in meetings
        // The wait holds the test until user 2 is stored locally, because the editor shows the
        // invitee from the local store.
        assertTrue(LocalServer.await(() -> RealmEntityStore.INSTANCE.findEntity("user", 2) != null));

        ViewComponentObject editor = LocalServer.component("MEETING_CREATE");
        // USER_ID makes user 2 the invitee, shown below as Sample Sam.
        editor.putParam("USER_ID", 2);
        ScreenModel page = ScreenHost.contentScreen("New meeting", 19600, editor);
        SessionManager.Companion.getOrCreate();
        // opened through the navigator, as the app does: the picker hands its pick to the screen before it
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(page));
        View root = screen.getWindow().getDecorView();
        assertNotNull("the first place for meetings", LocalServer.shown(root, TextView.class, "Garden pavilion"));
        assertNotNull("the invitee", LocalServer.shown(root, TextView.class, "Sample Sam"));

        // participants: Mia Maple picked in the user picker joins the invitee
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PhoneVerifyBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.title_wrapper));
        form.participants.rowContainer.performClick();
        assertTrue("the user picker", LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // The picker's intent is taken from the queue and built into a real ScreenActivity, since
        // Robolectric does not start activities on its own.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View users = Robolectric.buildActivity(ScreenActivity.class, started).setup().get().getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> containing(users, "Maple") != null));
        View row = containing(users, "Maple");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        // The done icon confirms the pick and hands it back to the editor that opened the picker.
        icon(users, R.drawable.ic_done).performClick();
        assertTrue("listed on the form", LocalServer.await(() -> containing(form.participants.rowContainer, "Maple") != null));

        LocalServer.shown(root, EditText.class, "Topic").setText("Oolong tasting");
        ((Spinner) root.findViewById(R.id.spinner)).setSelection(2); // under the hint: Tasting, Chat
        LocalServer.shown(root, Button.class, "Create").performClick();

        // The server already holds one meeting, so a count of 2 means the new meeting has been
        // created, and index 1 is that meeting.
        assertTrue(LocalServer.await(() -> server.getState().entities("meeting").size() == 2));
        JsonObject created = server.getState().entities("meeting").get(1);
        assertEquals("Oolong tasting", created.get("name").getAsString());
        assertEquals(3101, created.getAsJsonArray("relationships").get(0).getAsJsonObject().getAsJsonArray("identifiers").get(0).getAsInt());
        List<String> people = new ArrayList<>();
        for (JsonElement person : created.getAsJsonArray("participants")) {
            people.add(person.getAsJsonObject().get("id").getAsInt() + " " + person.getAsJsonObject().get("status").getAsString());
        }
        // The signed-in user 1 is the author, while invitee 2 and the picked user 3701 are both
        // invited.
        assertEquals("[1 author, 2 invited, 3701 invited]", people.toString());
        assertTrue(created.get("dateEnd").getAsLong() > created.get("dateStart").getAsLong());
        // Spinner position 2 is Chat, so the server receives its machineName, "chat".
        assertEquals("chat", created.get("meetingCategory").getAsString());

        // opened for editing as the meeting's page does (editMeeting): the spinner shows its type
        int id = created.get("id").getAsInt();
        // The edit screen reads the meeting from the local store, so the test waits until the
        // meeting is there with its category set.
        assertTrue(LocalServer.await(() -> RealmEntityStore.INSTANCE.findEntity("meeting", id) != null
                && "chat".equals(RealmEntityStore.INSTANCE.findEntity("meeting", id).getString("meetingCategory"))));
        // The meeting entity is set on the action's args, so the editor opens in edit mode rather
        // than for a new meeting.
        ScreenActivity edit = ScreenHost.open(starter, ComponentBuildersKt.createSimpleComponent("MEETING_CREATE", action -> {
            action.getArgs().setEntity(RealmEntityStore.INSTANCE.findEntity("meeting", id));
            return Unit.INSTANCE;
        }));
        // The spinner maps the stored machineName "chat" back to the display name "Chat".
        assertEquals("Chat", ((Spinner) edit.findViewById(R.id.spinner)).getSelectedItem());
    }
}
