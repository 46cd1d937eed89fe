/*
 * Saves three polls, one closed and two open. It opens a list_vote component, filtered to poll
 * entities, on a freshly saved content screen, and reads the visible texts of the screen's
 * RecyclerView to check the sections. Entities and the screen are saved before navigation, because
 * the list loads from stored content. The texts are gathered by walking the view tree in child
 * order, and the walk is repeated under LocalServer.await until every expected text shows.
 */
package biz.i20.alridor.component.list.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** The poll list (list_vote) in sections: the open polls under an "Active polls" header row (SECTION_HEADER), the closed ones after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PollListTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * The id and the model id are set to the same value. Nothing is saved here; callers add fields
     * and call save themselves.
     */
    private static EntityWrapper entity(int id, String type, String name) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType(type);
        entity.putValue("name", name);
        return entity;
    }

    /**
     * screenId is used both as the screen's version and in its name, so each distinct id yields a
     * distinct saved screen.
     */
    private View open(ViewComponentObject list, int screenId) {
        ScreenModel screen = new ScreenModel("content");
        screen.setVersion(screenId);
        screen.putValue("name", "Sections " + screenId);
        screen.addComponent("content", list);
        screen.save();
        return ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen)).getCurrentComponent().getView();
    }

    /**
     * Checks the view itself first, then its children depth-first, and returns the first
     * RecyclerView in child order, or null when there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Texts are collected before their children's texts, in child order, so the result follows the
     * list's child order. Hidden and empty TextViews are skipped, so they do not shift the indices
     * compared below.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** The rows' texts top to bottom, once all the wanted texts are shown. */
    private static List<String> rows(View page, String... wanted) throws InterruptedException {
        List<String> rows = new ArrayList<>();
        // Each attempt clears and rebuilds the texts. A null list, before the page's views exist,
        // counts as not yet; containsAll ignores both order and extra texts.
        assertTrue(LocalServer.await(() -> {
            rows.clear();
            RecyclerView list = list(page);
            if (list != null) texts(list, rows);
            return rows.containsAll(List.of(wanted));
        }));
        return rows;
    }

    @Test
    public void thePollListShowsTheOpenPollsUnderActivePollsAndTheClosedOnesAfter() throws Exception {
        String[][] polls = {{"Best green tea", "closed"}, {"Next tasting", "open"}, {"Favourite cup", "open"}};
        // The ids run from 10820 to 10822, and the closed poll is saved first, so its place after
        // the open polls cannot come from save order.
        for (int i = 0; i < polls.length; i++) {
            EntityWrapper poll = entity(10820 + i, "poll", polls[i][0]);
            poll.putValue("quiz_status", polls[i][1]);
            poll.save();
        }
        ViewComponentObject list = LocalServer.component("list_vote");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "poll");
        list.addFilter(filter);

        List<String> rows = rows(open(list, 10823), "Active polls", "Best green tea", "Next tasting", "Favourite cup");

        // The header must be the very first text. The open polls only need to come before the
        // closed one, and their order between themselves is not checked.
        int active = rows.indexOf("Active polls");
        assertEquals(rows.toString(), 0, active);
        assertTrue(rows.toString(), rows.indexOf("Next tasting") < rows.indexOf("Best green tea"));
        assertTrue(rows.toString(), rows.indexOf("Favourite cup") < rows.indexOf("Best green tea"));
    }
}
