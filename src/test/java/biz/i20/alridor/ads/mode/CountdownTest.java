package biz.i20.alridor.ads.mode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The countdown (timeCounter, banner mode) of an entity: before its start the entity's text and the
 * days left; once it has ended the ended text alone.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private static List<String> counter(int id, long start, long end) throws InterruptedException {
        EntityWrapper event = new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "event",
                JsonParser.parseString("{\"id\": " + id + ", \"type\": \"event\", \"name\": \"Harvest festival\", \"dateStart\": " + start
                        + ", \"dateEnd\": " + end + ", \"textBeforeEventStart\": \"Until the festival\", \"textAfterEventEnd\": \"See you next year\"}")
                        .getAsJsonObject(), false, 4, null));
        ViewComponentObject component = LocalServer.component("timeCounter");
        component.put("viewMode", "banner");
        component.setEntity(event);
        ScreenActivity screen = LocalServer.openScreen(component);
        View content = screen.findViewById(android.R.id.content);
        LocalServer.await(() -> texts(content, new ArrayList<>()).stream().anyMatch(t -> t.startsWith("Until") || t.startsWith("See you")));
        return texts(content, new ArrayList<>());
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void countsDownToTheStartAndTellsTheEnd() throws Exception {
        LocalServer.start();
        long now = System.currentTimeMillis() / 1000;

        // three days and five hours before the start: the entity's text and 3 days
        List<String> before = counter(2501, now + (3 * 24 + 5) * 3600, now + 5 * 24 * 3600);
        assertTrue(before.toString(), before.contains("Until the festival"));
        assertTrue(before.toString(), before.contains("3"));

        // ended: the ended text, no plates
        List<String> ended = counter(2502, now - 2 * 24 * 3600, now - 24 * 3600);
        assertTrue(ended.toString(), ended.contains("See you next year"));
        assertFalse(ended.toString(), ended.contains("3"));
    }
}
