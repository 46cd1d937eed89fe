/*
 * Opens the contests component on the stub server and waits for the Registration open header and a
 * contest row. It then clicks the row and checks that the contest screen shows a Participate text.
 */
package biz.i20.alridor.contest.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The contests list (contests): the server's contests under their registration state; a row opens the contest. */
@RunWith(RobolectricTestRunner.class)
public class ContestListTest {

    @Test
    public void theContestsAreListedByRegistrationAndOneOpens() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("contests"));
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Registration open") != null
                && LocalServer.shown(root, TextView.class, "Tea brewing contest") != null));

        // The title text view has no click listener itself. Climbing parents stops at the first
        // view that has one, the row.
        View row = LocalServer.shown(root, TextView.class, "Tea brewing contest");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Robolectric only records the started intent, so the test builds it into a fresh
        // ScreenActivity itself.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the contest opens", opened);
        View contest = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(contest, TextView.class, "Participate") != null));
    }
}
