/*
 * Starts a fresh stub server before each test, signs in as the invitee and opens the details
 * component for meeting 3001. The test accepts the invitation, then declines it through a
 * confirmation dialog. After each answer it polls the server for the user's status and then the
 * screen for the matching text and buttons.
 */
package biz.i20.alridor.meeting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** The meeting details (meeting): the invitee sees the invitation and its buttons, accepts it and declines it after a confirmation, the status shown following each. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailsTest {

    private static AppServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    @Test
    public void theDetailsShowTheInvitationAndItsButtonsAcceptAndDecline() throws Exception {
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject details = LocalServer.component("meeting");
        details.setEntity(Meetings.load(3001, false));
        ScreenActivity screen = LocalServer.openScreen(details);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Sample Sam invites you") != null));
        // Before any answer, only the accept button is offered, not the withdrawal.
        assertNull(LocalServer.shown(root, Button.class, "I won't go after all"));

        LocalServer.shown(root, Button.class, "I will go").performClick();
        // The status is read on the server for meeting 3001 and user 1, the signed-in invitee.
        assertTrue(LocalServer.await(() -> "accepted".equals(Meetings.serverStatus(server, 3001, 1))));
        // the details follow the user's new status
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "You accepted the invitation from Sample Sam") != null
                && LocalServer.shown(root, Button.class, "I won't go after all") != null));

        LocalServer.shown(root, Button.class, "I won't go after all").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LocalServer.await(() -> "declined".equals(Meetings.serverStatus(server, 3001, 1))));
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "You declined the invitation") != null));
    }
}
