/*
 * Runs a quiz against the stub server. The signed-in user's quizzes are fetched through the API,
 * and the single one is imported into the local store and bound to a quiz component on an opened
 * screen. The test ticks one answer in each of two questions and taps the vote button. It then
 * reads the server state to see that each poll recorded the chosen key, and finally expects the
 * answer checkboxes to give way to the results-later message.
 */
package biz.i20.alridor.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A quiz (quiz) from the quizzes and polls list: its questions are shown together, the answers go in
 * one vote, and a quiz that shows its results after it closes then says they come later.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Returns the key of the first vote stored under key 1 of the poll's votesOf object, or null
     * when votesOf is missing or has no entry 1. For example, poll 3721 after the vote yields
     * taiwan.
     */
    private static String vote(AppServer server, int poll) {
        JsonObject votes = server.getState().entity("poll", poll).getAsJsonObject("votesOf");
        return votes == null || !votes.has("1") ? null : votes.getAsJsonArray("1").get(0).getAsJsonObject().get("key").getAsString();
    }

    @Test
    public void theQuestionsAreAnsweredInOneVoteAndTheResultsComeLater() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        List<JsonObject> quizzes = ZalveroApiManager.Companion.getCurrent().getPollsAndQuestions().blockingGet().getQuizzes();
        // The stub data holds exactly one quiz; any other count fails here, before the import.
        assertEquals(1, quizzes.size());
        // imported as the app imports a quiz it opens (PollLoader)
        EntityWrapper quiz = new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "quiz", quizzes.get(0), false, 4, null));
        ViewComponentObject component = LocalServer.component("quiz");
        component.setEntity(quiz);
        ScreenActivity screen = LocalServer.openScreen(component);
        View root = screen.getWindow().getDecorView();
        assertTrue("both questions", LocalServer.await(() -> LocalServer.shown(root, CheckBox.class, "Taiwan") != null
                && LocalServer.shown(root, CheckBox.class, "Lapsang souchong") != null));

        LocalServer.shown(root, CheckBox.class, "Taiwan").setChecked(true);
        LocalServer.shown(root, CheckBox.class, "Lapsang souchong").setChecked(true);
        root.findViewById(ViewIds.btn_vote).performClick();

        // Both polls are checked in one condition, so it holds only after the server has stored
        // both answers: taiwan for 3721 and souchong for 3722.
        assertTrue(LocalServer.await(() -> "taiwan".equals(vote(server, 3721)) && "souchong".equals(vote(server, 3722))));
        String later = screen.getString(StringIds.component_quiz_results_will_be_available_later);
        // The Taiwan checkbox must be gone as well as the message shown, so a screen that only
        // adds the text above the questions still fails.
        assertTrue("no results while the quiz is open", LocalServer.await(() -> LocalServer.shown(root, TextView.class, later) != null
                && LocalServer.shown(root, CheckBox.class, "Taiwan") == null));
    }
}
