package biz.i20.alridor.education;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** The project's News screen: its news list (isNewsList, NewsListController) pages the server's published news in, not those waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private static JsonObject news(int id, String name, String status) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("date", 1796300000L);
        item.addProperty("publicationStatus", status);
        return item;
    }

    @Test
    public void theNewsListShowsThePublishedNewsOfTheServer() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        // written on the server after the import: only the list's own request can bring them
        server.getState().putEntity("news", news(14400, "Harvest report", "published"));
        server.getState().putEntity("news", news(14401, "Draft on oolong", "needs_review"));

        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(RealmEntityStore.Companion.findUserById(4)));
        View root = screen.getWindow().getDecorView();

        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Harvest report") != null
                && LocalServer.shown(root, TextView.class, "Welcome to the teahouse") != null));
        assertNull(LocalServer.shown(root, TextView.class, "Draft on oolong"));
    }
}
