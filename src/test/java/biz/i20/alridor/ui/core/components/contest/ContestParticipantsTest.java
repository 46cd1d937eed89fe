/*
 * Runs a Robolectric test against a local stub server. The test adds a "showUserListOnEvent" view
 * access for user 1 and a registeredUsers map on contest 3301 to the server state, then signs in,
 * imports the project and opens the contest detail screen for the first loaded contest. It clicks
 * the nearest clickable ancestor of the "Participants" text and builds the activity that click
 * started. It then checks that the list shows Sam and Lee and not Mia. The containing helper
 * searches the view tree depth-first for shown text.
 */
package biz.i20.alridor.ui.core.components.contest;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.contest.interactor.ContestInteractor;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A contest's participants (PARTICIPANTS_LIST): where the project lets the user see them, the contest's option lists its registered users. */
@RunWith(RobolectricTestRunner.class)
public class ContestParticipantsTest {

    /** The first shown text view whose text contains part, or null. */
    private static TextView containing(View view, String part) {
        // Only a shown TextView counts, so copies of the text in hidden parts of the tree are
        // skipped; a match on the view itself returns before any child is searched.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        // The instanceof check in the loop condition makes plain views skip the loop; children are
        // visited in index order, so the first match in depth-first pre-order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), part);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theContestsOptionListsItsRegisteredUsers() throws Exception {
        // Every edit to the server state is made before sign-in and import, so those steps see the
        // access entry and the registrations.
        AppServer server = LocalServer.start();
        // the project shows event and contest participants to the demo user; Sam and Lee registered
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"showUserListOnEvent\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        // registeredUsers is an object keyed by user id as a string, each with the value 1; here
        // it gets two entries.
        JsonObject registered = new JsonObject();
        registered.addProperty("2", 1);
        registered.addProperty("6001", 1);
        server.getState().entity("contest", 3301).add("registeredUsers", registered);
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // blockingGet waits for the load to finish; get(0) takes the first contest, so the load
        // must return at least one.
        List<EntityWrapper> contests = ContestInteractor.factory.get().loadContests().blockingGet();
        ViewComponentObject detail = LocalServer.component("contest");
        detail.setEntity(contests.get(0));
        ScreenActivity screen = LocalServer.openScreen(detail);
        View root = screen.getWindow().getDecorView();
        // await returns false if the option never shows, which fails the assertion with the
        // message "the option".
        assertTrue("the option", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Participants") != null));

        // The click listener may sit on an ancestor rather than on the label itself, so the loop
        // climbs parents until one has a listener; at the top the parent is not a View, the loop
        // ends, nothing is clicked and the next assertion fails.
        for (View view = LocalServer.shown(root, TextView.class, "Participants"); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        // The option starts a new activity; Robolectric records the start instead of launching it,
        // so the test polls for the recorded intent.
        assertTrue("the list opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the recorded intent, and setup drives the new activity
        // through create, start and resume.
        ScreenActivity list = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The header and both names must all be present in the same check.
        assertTrue("the registered users under their header", LocalServer.awaitInStep(() -> LocalServer.shown(listRoot, TextView.class, "Participants") != null
                && containing(listRoot, "Sam") != null && containing(listRoot, "Lee") != null));
        // containing matches substrings, so any shown text that includes "Mia" would fail this
        // check.
        assertNull("not registered", containing(listRoot, "Mia"));
    }
}
