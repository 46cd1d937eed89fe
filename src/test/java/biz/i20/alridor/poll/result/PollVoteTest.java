/*
 * Signs in and opens the poll component for poll 3201, then waits for its "Green tea" checkbox. It
 * checks that box, clicks Vote, and waits until the server state records key "green" under votesOf
 * "1". Last, it checks that the checkboxes are gone and that the results show.
 */
package biz.i20.alridor.poll.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** A poll (poll): the user picks a choice and votes; the server counts it and the poll turns to its results. */
@RunWith(RobolectricTestRunner.class)
public class PollVoteTest {

    @Test
    public void aChosenAnswerIsVotedAndTheResultsFollow() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject poll = LocalServer.component("poll");
        poll.setEntity(EntityWrapper.create(3201, "poll"));
        ScreenActivity screen = LocalServer.openScreen(poll);
        View root = screen.getWindow().getDecorView();
        assertTrue("the choices", LocalServer.await(() -> LocalServer.shown(root, CheckBox.class, "Green tea") != null));

        // The CheckBox is checked directly rather than clicked, so only its checked state feeds
        // the vote.
        LocalServer.shown(root, CheckBox.class, "Green tea").setChecked(true);
        LocalServer.shown(root, TextView.class, "Vote").performClick();

        // has("votesOf") is checked before getAsJsonObject so a poll without votes yet yields
        // false instead of an exception.
        assertTrue(LocalServer.await(() -> server.getState().entity("poll", 3201).has("votesOf")
                && server.getState().entity("poll", 3201).getAsJsonObject("votesOf").has("1")));
        assertEquals("green", server.getState().entity("poll", 3201).getAsJsonObject("votesOf").getAsJsonArray("1")
                .get(0).getAsJsonObject().get("key").getAsString());
        assertTrue("no more voting", LocalServer.await(() -> LocalServer.shown(root, CheckBox.class, "Green tea") == null));
        // With this single vote the shares are 1 of 1 for Green tea and 0 of 1 for Black tea,
        // hence 100% and 0%.
        assertTrue("the results", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "100% Green tea") != null
                && LocalServer.shown(root, TextView.class, "0% Black tea") != null));
    }
}
