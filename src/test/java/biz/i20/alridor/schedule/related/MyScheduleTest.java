package biz.i20.alridor.schedule.related;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** My schedule (mySchedule, as the menu's schedule action opens it): the user's scheduled events and meetings and the events linked to the user, each kind under its header (the related events query runs on the store: RelationshipFilter). */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleTest {

    /** The list's rows: an entity row by its name, a section header as "header". */
    private static List<String> rows(View root) {
        RecyclerView list = root.findViewById(ViewIds.list);
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (!(item instanceof ContentItem)) continue;
            String name = ((ContentItem) item).getModel().getEntity().getString("name");
            names.add(name.isEmpty() ? "header" : name);
        }
        return names;
    }

    @Test
    public void theScheduleListsMyEventsRelatedEventsAndMeetingsInSections() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        int user = UserManager.get().getUserInfo().getId();
        server.getState().setScheduled(user, "event", 12, true);
        server.getState().setScheduled(user, "meeting", 3001, true);
        // the related events: 11 and 12 linked to me by the "user" relationship, only 12 is on my schedule; stored as an
        // event's update stores them, after my profile (getUser stores it again: the import replaced the store)
        UserManager.get().getUser();
        List<JsonObject> linked = new ArrayList<>();
        for (int event : new int[] {11, 12}) {
            linked.add(server.getState().entity("event", event).deepCopy());
            linked.get(linked.size() - 1).add("relationships", JsonParser.parseString(
                    "[{\"type\": \"user\", \"relType\": \"Member\", \"identifiers\": [" + user + "]}]"));
        }
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), linked, "event", false, 4, null);
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.scheduleNextAction("My schedule"));
        View root = screen.getWindow().getDecorView();
        assertTrue("events by their start (the related one too, each once), then meetings", LocalServer.await(() ->
                rows(root).equals(List.of("header", "Opening tea tasting", "Evening concert", "header", "Tea pairing chat"))));
        assertNotNull(LocalServer.shown(root, TextView.class, screen.getString(StringIds.my_schedule_component_events_section_header)));
        assertNotNull(LocalServer.shown(root, TextView.class, screen.getString(StringIds.my_schedule_component_meetings_section_header)));
    }
}
