package biz.i20.alridor.poll.result;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A closed poll (poll) the user has not voted in: it shows its results at once and offers no choices to vote. A poll
 * id the server answers with no polls shows the empty state; its retry shows the vote once the poll is there.
 */
@RunWith(RobolectricTestRunner.class)
public class PollStatesTest {

    @Test
    public void aClosedPollShowsItsResultsAndTakesNoVote() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        server.getState().putEntity("poll", JsonParser.parseString("{\"id\":17410,\"question\":\"Which tea last week?\",\"active\":false,"
                + "\"is_multiple\":false,\"viewmode\":\"text\",\"choices\":[{\"key\":\"oolong\",\"choice\":\"Oolong\",\"weight\":1},"
                + "{\"key\":\"puerh\",\"choice\":\"Pu-erh\",\"weight\":2}],\"votesOf\":{\"2\":[{\"key\":\"oolong\"}]}}").getAsJsonObject());
        ViewComponentObject poll = LocalServer.component("poll");
        poll.setEntity(EntityWrapper.create(17410, "poll"));
        ScreenActivity screen = LocalServer.openScreen(poll);
        View root = screen.getWindow().getDecorView();

        assertTrue("the results", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "100% Oolong") != null
                && LocalServer.shown(root, TextView.class, "0% Pu-erh") != null));
        assertTrue("no choices", LocalServer.shown(root, CheckBox.class, "Oolong") == null);
        View vote = root.findViewById(ViewIds.btn_vote);
        assertTrue("no vote button", vote == null || !vote.isShown());

        // a poll id the server holds no poll for: the empty state; its retry, once the poll is there, offers the vote
        ViewComponentObject later = LocalServer.component("poll");
        later.setEntity(EntityWrapper.create(19600, "poll"));
        View empty = LocalServer.openScreen(later).getWindow().getDecorView();
        String none = screen.getString(R.string.error_no_polls);
        assertTrue("the empty state", LocalServer.await(() -> LocalServer.shown(empty, TextView.class, none) != null));
        server.getState().putEntity("poll", JsonParser.parseString("{\"id\":19600,\"question\":\"Which tea next week?\",\"active\":true,"
                + "\"is_multiple\":false,\"viewmode\":\"text\",\"choices\":[{\"key\":\"sencha\",\"choice\":\"Sencha\",\"weight\":1}]}").getAsJsonObject());
        ((ViewGroup) LocalServer.shown(empty, TextView.class, none).getParent()).getChildAt(0).performClick();
        assertTrue("the vote view", LocalServer.await(() -> LocalServer.shown(empty, CheckBox.class, "Sencha") != null
                && LocalServer.shown(empty, TextView.class, none) == null));
    }
}
