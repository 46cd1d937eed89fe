/*
 * Imports the project and opens the screen of the one loaded contest, then clicks the clickable
 * ancestor of its Vote label. A started activity proves that navigation ran. The test then checks
 * where it went through the top action of ScreenNavigator, which must open a quiz for poll 3710.
 * The quiz component is then opened directly on that poll entity, and the test waits for both
 * choice check boxes.
 */
package biz.i20.alridor.contest.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.contest.interactor.ContestInteractor;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** A contest with a poll (contest): its Vote option loads the contest's polls and opens the quiz screen of its one poll, whose choices show. */
@RunWith(RobolectricTestRunner.class)
public class ContestVoteTest {

    @Test
    public void voteOpensTheContestsPoll() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        List<EntityWrapper> contests = ContestInteractor.factory.get().loadContests().blockingGet();
        assertEquals(1, contests.size());
        ViewComponentObject detail = LocalServer.component("contest");
        detail.setEntity(contests.get(0));
        ScreenActivity screen = LocalServer.openScreen(detail);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Vote") != null));

        // The loop climbs from the label to the first ancestor with a listener and clicks it once.
        // The cast assumes every parent up to that point is a View.
        for (View view = LocalServer.shown(root, TextView.class, "Vote"); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        // Robolectric only records the intent and does not launch it, so the target is read from
        // ScreenNavigator instead of a running screen.
        assertTrue("a screen starts", LocalServer.await(() -> shadowOf(screen).getNextStartedActivity() != null));
        // the quiz screen of the contest's one poll
        PageViewModel<?, ?> opened = ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
        assertEquals("quiz", opened.getType());
        EntityWrapper poll = opened.getEntity();
        assertEquals("poll", poll.getType());
        assertEquals(3710, poll.getId());

        // The recorded quiz screen never runs by itself, so it is opened here from the same "quiz"
        // component with the poll entity set.
        ViewComponentObject quiz = LocalServer.component("quiz");
        quiz.setEntity(poll);
        View pollRoot = LocalServer.openScreen(quiz).getWindow().getDecorView();
        assertTrue("its choices", LocalServer.await(() -> LocalServer.shown(pollRoot, CheckBox.class, "Jade cup") != null
                && LocalServer.shown(pollRoot, CheckBox.class, "Amber cup") != null));
    }
}
