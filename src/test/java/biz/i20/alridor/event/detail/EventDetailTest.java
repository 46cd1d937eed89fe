/*
 * Drives the event detail screen against the local stub server. After sign-in and project import,
 * rating and the edit-granting function access are switched on. Then the screen for stored event
 * 11 is checked for its title, its edit icon and a 0.0 mean. The rate button opens the dialog
 * tagged "estimateEvent", and four confirmed stars must reach the server under user key "1". The
 * shown mean must then change to 4.0 and the button must disappear. A second test shows the same
 * dialog on a bare activity and expects it to be gone after recreation.
 */
package biz.i20.alridor.event.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.rating2.RatingDialogFragment;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;
import tools.LocalServer;

/** The event detail screen (event): its header shows the event, its rating block sends the user's stars and shows the mean. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    @Test
    public void theHeaderShowsTheEventAndTheUsersRatingIsSentAndShown() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setRatingEnabled(true);
        // the project lets the user edit events: the detail's top bar carries the edit icon
        SettingsManager.Companion.getCurrent().put("FUNCTION_ACCESS", "[{\"key\": \"canCreateOrEditEvent\", \"accesses\": []}]");

        ViewComponentObject detail = LocalServer.component("event");
        // The event is read from the local store that the import filled, so importProject must run
        // before this lookup.
        detail.setEntity(RealmEntityStore.INSTANCE.findEntity("event", 11));
        ScreenActivity screen = LocalServer.openScreen(detail);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Opening tea tasting") != null));
        assertTrue("the edit icon", LocalServer.await(() -> root.findViewWithTag("edit") != null));
        // "0.0" is the mean shown while the event has no rating.
        assertTrue("no rating yet", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "0.0") != null));

        root.findViewById(ViewIds.rate_btn).performClick();
        // The await's result is not asserted; the fragment is looked up by the same tag on the
        // next line.
        LocalServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag("estimateEvent") != null);
        RatingDialogFragment dialog = (RatingDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("estimateEvent");
        // The dialog's views live in its Dialog window when one exists; otherwise the fragment's
        // own view is used, and requireView throws if there is none.
        View content = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.requireView();
        ((MaterialRatingBar) content.findViewById(ViewIds.rating)).setRating(4);
        // The view with id c2 confirms the chosen stars; the assertions below depend on this click
        // sending the rating.
        content.findViewById(R.id.c2).performClick();

        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "4.0") != null));
        // The server keeps ratings keyed by the user id as a string; "1" is the signed-in demo
        // user, and 4 is the star count set above.
        assertEquals(4, server.getState().entity("event", 11).getAsJsonObject("ratings").get("1").getAsInt());
        // Once the user has rated, the rate button is no longer visible, so a second rating cannot
        // be started from this screen.
        assertTrue("rated once", root.findViewById(ViewIds.rate_btn).getVisibility() != View.VISIBLE);
    }

    /** The screen re-created (a turn of the device) while the rating dialog shows: the restored dialog closes. */
    @Test
    public void theRatingDialogShownWhenTheScreenIsRecreatedCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RatingDialogFragment.factory.create(stars -> Unit.INSTANCE, 5).show(controller.get().getSupportFragmentManager(), "estimateEvent");
        // The main looper is idled so the show transaction commits before recreation; otherwise
        // there would be no restored fragment to test.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        // A second idle lets the recreated activity restore its fragments and run any dismissal
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("estimateEvent"));
    }
}
