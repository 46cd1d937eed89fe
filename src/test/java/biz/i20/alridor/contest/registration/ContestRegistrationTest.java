/*
 * Runs a registration round trip against a local stub server under Robolectric. The contest comes
 * from ContestInteractor and is opened on its screen, and clicking Participate must add user "1"
 * to the contest's registeredUsers in the server state. Cancelling goes through
 * UnregisterDialogFragment, and the test checks the dialog's text before confirming. The screen
 * loads on its own schedule, so every check polls through LocalServer.await and does not read the
 * view once.
 */
package biz.i20.alridor.contest.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import biz.i20.alridor.contest.interactor.ContestInteractor;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A contest (contest) from the contest list: the user registers through its option and cancels after a confirmation (its question and buttons shown). */
@RunWith(RobolectricTestRunner.class)
public class ContestRegistrationTest {

    /** The option with this label, clicked where the row takes the click. */
    private static void clickOption(View root, String label) {
        // The label's own TextView may have no listener, so the loop climbs to the first ancestor
        // that takes clicks. It stops when the parent is no longer a View, which is the view root.
        for (View view = LocalServer.shown(root, TextView.class, label); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    private static boolean registered(AppServer server) {
        // The has check comes first, so a contest without a registeredUsers member counts as not
        // registered.
        return server.getState().entity("contest", 3301).has("registeredUsers")
                && server.getState().entity("contest", 3301).getAsJsonObject("registeredUsers").has("1");
    }

    @Test
    public void theUserRegistersAndCancelsTheRegistration() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        List<EntityWrapper> contests = ContestInteractor.factory.get().loadContests().blockingGet();
        // The rest of the test uses contests.get(0), so exactly one contest must load.
        assertEquals(1, contests.size());
        // The info text is added to the server state only after the list was loaded. Seeing it on
        // screen therefore shows the page fetched the contest again and did not only render the
        // wrapper it was handed.
        server.getState().entity("contest", 3301).addProperty("info", "Brew the best cup of oolong"); // the page asks the contest again
        ViewComponentObject detail = LocalServer.component("contest");
        detail.setEntity(contests.get(0));
        ScreenActivity screen = LocalServer.openScreen(detail);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Participate") != null
                && LocalServer.shown(root, TextView.class, "Brew the best cup of oolong") != null));

        clickOption(root, "Participate");
        assertTrue(LocalServer.await(() -> registered(server)));
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Cancel participation") != null));

        clickOption(root, "Cancel participation");
        // The dialog fragment is added asynchronously, so the test waits for it before reading its
        // window at the next line.
        assertTrue(LocalServer.await(() -> unregisterDialog(screen) != null));
        View dialog = unregisterDialog(screen).requireDialog().getWindow().getDecorView();
        assertTrue(LocalServer.shown(dialog, TextView.class, "Cancel your participation in the contest?") != null
                && LocalServer.shown(dialog, Button.class, "Keep it") != null);
        // Only the confirming button is clicked; "Keep it" is just checked to be present.
        LocalServer.shown(dialog, Button.class, "Yes, cancel").performClick();
        assertTrue(LocalServer.await(() -> !registered(server)));
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Participate") != null));
    }

    /**
     * Returns the first UnregisterDialogFragment attached to the activity, or null while none is
     * attached, which await treats as not ready yet.
     */
    private static UnregisterDialogFragment unregisterDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnregisterDialogFragment) return (UnregisterDialogFragment) fragment;
        }
        return null;
    }
}
