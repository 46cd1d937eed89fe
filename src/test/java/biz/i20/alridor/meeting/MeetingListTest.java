/*
 * Runs an invitee's accept and then decline of meeting 3001 through MeetingActions against a
 * locally started server, and checks after each step the status the server stores for user 1. The
 * test waits for the meeting's row to show on the list screen. It loads the meeting from the
 * manager with the expected attendance, then subscribes to the accept and reject completables in
 * turn. Both share the done and failed arrays. The decline only reaches the server after the
 * confirmation dialog's positive button is clicked.
 */
package biz.i20.alridor.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.eventtext.MeetingActions;
import biz.i20.alridor.meeting.list.AttendanceChecker;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** The meeting list (MEETING_LIST) shows the user's meetings; its row's check box accepts an invitation, and declines it after a confirmation, on the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MeetingListTest {

    /**
     * Reassigned before each test by startServer; the status checks read its state.
     */
    private static AppServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    /**
     * Picks the participant with id 1 among the meeting's children, and fails the test with the
     * child list when there is none, so the actions never get a null participant.
     */
    private static EntityWrapper me(EntityWrapper meeting) {
        for (EntityWrapper person : meeting.getChildren()) {
            if (person.getId() == 1) return person;
        }
        throw new AssertionError("not a participant: " + meeting.getChildren());
    }

    @Test
    public void anInviteeAcceptsOnTheRowAndDeclinesAfterConfirming() throws Exception {
        LocalServer.signIn("demo@example.org", "demo-password");
        // a project screen holding the meeting list (MEETING_LIST) lists the user's meetings
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("MEETING_LIST"));
        assertTrue("the meeting's row", LocalServer.await(() -> LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Tea pairing chat") != null));
        // Blocks until the manager's list holds meeting 3001 with the user not attending, or
        // throws after the 10-second timeout in Meetings.load.
        EntityWrapper meeting = Meetings.load(3001, false);
        assertEquals(2, meeting.getChildren().size());

        // One-element arrays let the subscription lambdas hand results to the test thread; failed
        // stays null after a successful accept, so it is reused for the decline.
        Throwable[] failed = new Throwable[1];
        boolean[] done = new boolean[1];
        MeetingActions.INSTANCE.acceptMeeting(screen, meeting, me(meeting)).subscribe(() -> done[0] = true, e -> failed[0] = e);
        // The wait's result is not checked here; a timeout shows up in the next two checks
        // instead.
        LocalServer.await(() -> done[0] || failed[0] != null);
        if (failed[0] != null) throw new AssertionError("accept failed", failed[0]);
        assertTrue("accepted", done[0]);
        assertEquals("accepted", Meetings.serverStatus(server, 3001, 1));
        // Waits until the manager's copy shows the acceptance, so the reject acts on current data.
        meeting = Meetings.load(3001, true);

        // Without this reset, the second wait would pass at once on the accept's result.
        done[0] = false;
        MeetingActions.INSTANCE.rejectMeeting(screen, meeting, me(meeting)).subscribe(() -> done[0] = true, e -> failed[0] = e);
        // The reject asks for confirmation before it contacts the server, so the latest dialog is
        // that prompt.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalServer.await(() -> done[0] || failed[0] != null);
        if (failed[0] != null) throw new AssertionError("decline failed", failed[0]);
        assertTrue("declined", done[0]);
        assertEquals("declined", Meetings.serverStatus(server, 3001, 1));
        // Waits until the manager's list also shows the user as no longer attending.
        Meetings.load(3001, false);
    }
}
