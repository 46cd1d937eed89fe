package biz.i20.alridor.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The project's News screen: its news list (isNewsList, NewsListController) pages the server's published news in, not
 * those waiting for review: 20 at first, the next page (offset 20) when the list is scrolled to its end.
 */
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

    /** The list that holds the news and the names of its rows (more rows than the screen lays out), or null. */
    private static List<String> newsRows(View view, RecyclerView[] list) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FastAdapter) {
            FastAdapter<?> adapter = (FastAdapter<?>) ((RecyclerView) view).getAdapter();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof ContentItem) names.add(((ContentItem) adapter.getItem(i)).getModel().getEntity().getString("name"));
            }
            list[0] = (RecyclerView) view;
            if (names.contains("Harvest report")) return names;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            List<String> found = newsRows(((ViewGroup) view).getChildAt(i), list);
            if (found != null) return found;
        }
        return null;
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
        // more than a page: the sample's own published news comes last (the 22nd)
        for (int i = 1; i <= 20; i++) server.getState().putEntity("news", news(18609 + i, "Tea note " + i, "published"));

        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(RealmEntityStore.Companion.findUserById(4)));
        View root = screen.getWindow().getDecorView();

        RecyclerView[] list = new RecyclerView[1];
        assertTrue("the first page", LocalServer.await(() -> newsRows(root, list) != null && newsRows(root, list).size() == 20
                && LocalServer.shown(root, TextView.class, "Harvest report") != null));
        assertTrue(!newsRows(root, list).contains("Welcome to the teahouse"));

        list[0].scrollToPosition(list[0].getAdapter().getItemCount() - 1);
        assertTrue("the next page", LocalServer.await(() -> newsRows(root, list).size() == 22
                && newsRows(root, list).contains("Welcome to the teahouse")));
        assertEquals(22, newsRows(root, list).stream().distinct().count());
        assertTrue(!newsRows(root, list).contains("Draft on oolong"));
    }
}
