package biz.i20.alridor.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A news item (news) of the project: its title, its status chip (for a moderator of the news workflow), the date / comments / like row (its comments counted by the server;
 * likes shown as the project's settings grant rolesCanLikeOnNews); the comments count opens its comments, the like is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private static AppServer server;

    /** The served news item's likes. */
    private static int likes() {
        for (JsonElement block : JsonParser.parseString(server.getState().projectJson(null, server.getUrl())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("content")) {
            for (JsonElement item : block.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject news = item.getAsJsonObject();
                if ("news".equals(block.getAsJsonObject().get("type").getAsString()) && news.get("id").getAsInt() == 21) {
                    return news.has("likes") ? news.get("likes").getAsInt() : 0;
                }
            }
        }
        throw new AssertionError("no news 21");
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void showsTheRowOpensCommentsAndLikes() throws Exception {
        server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ViewComponentObject component = LocalServer.component("news");
        component.setEntity(RealmEntityStore.INSTANCE.findEntity("news", 21));
        ScreenActivity screen = LocalServer.openScreen(component);

        TextView date = screen.findViewById(R.id.date);
        TextView comments = screen.findViewById(R.id.comments);
        LocalServer.await(() -> date.length() > 0);
        assertNotNull(LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Welcome to the teahouse"));
        assertEquals("2 December", date.getText().toString());
        assertTrue(comments.getText().toString(), comments.isShown() && comments.getText().toString().contains("2"));

        // the status chip: the project lets this user moderate news under its news workflow
        TextView status = screen.findViewById(R.id.status);
        assertTrue("the status chip", LocalServer.await(() -> status.isShown()));
        assertEquals("Published", status.getText().toString());

        // the comments count opens the comments
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        comments.performClick();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the like is sent
        CheckBox like = screen.findViewById(R.id.likes);
        assertTrue(like.isShown());
        like.performClick();
        LocalServer.await(() -> likes() == 1);
        assertEquals(1, likes());
        assertTrue(like.isChecked());
    }
}
