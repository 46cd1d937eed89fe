/*
 * Signs in as the meeting's author and opens meeting 3001's details in a screen built from a
 * ScreenModel through the navigation line. It clicks the edit icon and builds the editor activity
 * from the intent that was started. It then clicks the delete icon, confirms, and waits until the
 * server no longer holds the meeting. Icons are found by the drawable resource Robolectric records
 * for them, not by view id.
 */
package biz.i20.alridor.meeting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** The meeting details (meeting) of its author: the edit icon opens the meeting's editor, whose delete icon removes the meeting after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRemoveTest {

    /** The shown top-bar icon drawn from the drawable, or null. */
    private static ImageView icon(View view, int drawable) {
        // Matches only a shown ImageView whose drawable Robolectric records as created from the
        // given resource id, so hidden copies of the same icon are skipped.
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return (ImageView) view;
        // Depth-first search in child order: the first match wins, and a view that is not a group
        // runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = icon(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        // Null when nothing in this subtree matches; the await loops keep polling on that.
        return null;
    }

    @Test
    public void theAuthorRemovesTheMeetingFromItsDetails() throws Exception {
        // Kept local so the last check can read the server's state.
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        ViewComponentObject details = LocalServer.component("meeting");
        // Gives the details the meeting as loaded once the user is attending.
        details.setEntity(Meetings.load(3001, true));
        SessionManager.Companion.getOrCreate();
        ScreenModel page = new ScreenModel("content");
        page.addComponent("content", details, false);
        // opened as the app opens it: the edit icon's event travels up the screen's navigation line
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(page));
        View root = screen.getWindow().getDecorView();
        // The details render asynchronously, so the icon is polled for before it is clicked.
        assertTrue("the author's edit icon", LocalServer.await(() -> icon(root, DrawableIds.ic_edit_new) != null));

        icon(root, DrawableIds.ic_edit_new).performClick();
        // Takes the intent off the queue of started activities; Robolectric does not launch it by
        // itself.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the editor opens", opened);
        // The editor is built by hand from that intent so that its view tree can be searched.
        View editor = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> icon(editor, DrawableIds.ic_delete) != null));
        icon(editor, DrawableIds.ic_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // entity returns null once the meeting is deleted, which the wait polls for.
        assertTrue("removed on the server", LocalServer.await(() -> server.getState().entity("meeting", 3001) == null));
    }
}
