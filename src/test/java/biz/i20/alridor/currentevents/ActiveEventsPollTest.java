package biz.i20.alridor.currentevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.FireAchievements;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The right-now screen (the fire mode's "list", isCurrentEvents) polls the active events every 30 s
 * (content/events/active), the first poll at once: a running event is listed on the first poll and leaves the list on the
 * poll after it ended; a tap on a listed one makes it the fire event and opens it. The poll's interval runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveEventsPollTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Thirty seconds pass on the poll's clock. */
    private boolean tick() {
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        return true;
    }

    @Test
    public void theRunningEventsAreReloadedEveryThirtySeconds() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // an event running now, stored on the server and handed to the app as an API answer
        long now = System.currentTimeMillis() / 1000L;
        JsonObject live = JsonParser.parseString("{\"id\":9600,\"type\":\"event\",\"name\":\"Tea ceremony\",\"dateStart\":"
                + (now - 300) + ",\"dateEnd\":" + (now + 600) + "}").getAsJsonObject();
        server.getState().putEntity("event", live.deepCopy());
        EntityImporter.Companion.getCurrent().updateEntities(List.of(live), "event", true);

        ScreenActivity from = LocalServer.openScreen(LocalServer.component("text"));
        ScreenActivity screen = ScreenHost.open(from, NavigationActions.instance.replaceWithFormat());
        View root = screen.getWindow().getDecorView();
        assertTrue("the list is up", LocalServer.awaitInStep(() -> list(root) != null && list(root).getAdapter() != null));

        // the first poll runs at once, before any 30 s have passed (it subscribes on a worker); the event's row
        // names its host: none here, so the app's name
        assertTrue("the running event listed at once", LocalServer.awaitInStep(() -> {
            clock.triggerActions();
            return LocalServer.shown(root, TextView.class, "Teahouse") != null;
        }));

        // the event ends on the server: the next poll drops it
        server.getState().entity("event", 9600).addProperty("dateEnd", now - 1);
        assertTrue("the ended event gone", LocalServer.awaitInStep(() -> tick() && LocalServer.shown(root, TextView.class, "Teahouse") == null));

        // running again, it is listed again; a tap on it makes it the fire event and shows it in the screen's place
        server.getState().entity("event", 9600).addProperty("dateEnd", now + 600);
        assertTrue("listed again", LocalServer.awaitInStep(() -> tick() && LocalServer.shown(root, TextView.class, "Teahouse") != null));
        list(root).getChildAt(0).performClick();
        assertEquals(9600, FireAchievements.Factory.getInstance().getFireEventId());
        assertTrue("the event shown", LocalServer.awaitInStep(() -> screen.currentComponent.getComponentObject().getEntity().getId() == 9600));
    }
}
