package biz.i20.alridor.meeting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.meeting.list.AttendanceChecker;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** The meeting details (meeting): the invitee sees the invitation and its buttons, accepts it and declines it after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailsTest {

    private static AppServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    /** The meeting as the manager's list shows it once the user's attendance is the given one. */
    private static EntityWrapper loadMeeting(int id, boolean attending) {
        MeetingManager meetings = MeetingManager.factory.getInstance();
        meetings.reloadMeetings();
        return meetings.getMeetingsSubject().flatMapIterable(list -> list).filter(m -> m.getId() == id)
                .filter(m -> AttendanceChecker.INSTANCE.isAttending(m) == attending).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private static String serverStatus(int meeting, int user) {
        for (com.google.gson.JsonElement person : server.getState().entity("meeting", meeting).getAsJsonArray("participants")) {
            JsonObject p = person.getAsJsonObject();
            if (p.get("id").getAsInt() == user) return p.get("status").getAsString();
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && view.isShown() && text.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDetailsShowTheInvitationAndItsButtonsAcceptAndDecline() throws Exception {
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject details = LocalServer.component("meeting");
        details.setEntity(loadMeeting(3001, false));
        ScreenActivity screen = LocalServer.openScreen(details);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> shows(root, "Sample Sam invites you")));
        assertNull(button(root, "I won't go after all"));

        button(root, "I will go").performClick();
        assertTrue(LocalServer.await(() -> "accepted".equals(serverStatus(3001, 1))));

        button(root, "I won't go").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LocalServer.await(() -> "declined".equals(serverStatus(3001, 1))));
    }
}
