/*
 * Builds a content screen in the local database whose footer component is filtered to footer_tab
 * entities, then opens it through the navigator. The test waits until both tabs are bound and laid
 * out and checks that they share a row. Tapping the second tab must leave the News screen as the
 * navigator's current action.
 */
package biz.i20.alridor.list.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** A screen's footer (footer): its entities as tabs in one row; a tab runs its entity's action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListFooterTest {

    /**
     * Saves one footer_tab entity whose header is a navigation action to target, so the footer's
     * type filter picks it up and a tap on it runs that action.
     */
    private static void tab(int id, int weight, ScreenModel target) {
        EntityWrapper tab = new EntityWrapper(null, 1, null);
        tab.setId(id);
        tab.setModelId(id);
        tab.setType("footer_tab");
        tab.putValue("name", "Tab " + id);
        tab.putValue("weight", weight);
        tab.setHeader(NavigationActions.instance.nextWithPayload(target));
        // The entity has to be saved before the screen opens, because the footer reads its tabs
        // from the database.
        tab.save();
    }

    @Test
    public void theFooterShowsItsTabsInOneRowAndATabOpensItsScreen() throws Exception {
        Activity starter = ScreenHost.prepare();
        ScreenModel news = ScreenHost.textScreen("News", 10802);
        // With weights 1 and 2, Events comes before News, so child 1 tapped below is the News tab.
        tab(10800, 1, ScreenHost.textScreen("Events", 10801));
        tab(10803, 2, news);
        ViewComponentObject footer = LocalServer.component("footer");
        // Without this filter the footer would have no rule for which entities become tabs; this
        // one selects them by entityType.
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "footer_tab");
        footer.addFilter(filter);
        ScreenModel screen = new ScreenModel("content");
        screen.setVersion(10804);
        screen.putValue("name", "Home");
        screen.addComponent("footer", footer);
        screen.save();

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        View footerView = activity.getCurrentComponent().getLayoutHolder().getFooterView();
        RecyclerView tabs = find(footerView, RecyclerView.class);
        // The wait covers both the adapter count and the laid-out children, because getChildAt
        // below needs real child views, not just items.
        assertTrue(LocalServer.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2 && tabs.getChildCount() == 2));
        // Equal top edges mean the two tabs sit in a single row rather than stacked.
        assertEquals("one row", tabs.getChildAt(0).getTop(), tabs.getChildAt(1).getTop());

        tabs.getChildAt(1).performClick();
        // Navigation from the click is posted to the main looper; idling it runs that navigation
        // before the navigator's top line is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(news.getModelId(), ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getModelId());
    }
}
