/*
 * Checks a list_menu screen over menu entities that come from a project response parsed from JSON
 * and saved as instance data. "Green teas" names "Teas" as its parent, and "Opening hours" carries
 * a "next" action to screen component 7024, named "Hours". The test waits for the top-level rows,
 * confirms the child row is hidden, taps the parent row to unfold it, and then taps the action row
 * and waits for the target screen's name to appear in the activity's window.
 */
package biz.i20.alridor.collection.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.Util;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** A menu list (list_menu): a menu row with sub-items unfolds them when tapped; a row with an action opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuListTest {

    @Test
    public void aMenuRowWithSubItemsUnfoldsThemWhenTappedAndARowWithAnActionOpensItsScreen() throws Exception {
        Activity starter = ScreenHost.prepare();
        // menu entities as the project brings them: "Green teas" under "Teas" (its parent)
        ConfigResponse project = Util.gson.fromJson("{\"data\":{\"menu\":["
                + "{\"id\":7020,\"type\":\"menu\",\"name\":\"Teas\",\"weight\":1},"
                + "{\"id\":7021,\"type\":\"menu\",\"name\":\"Green teas\",\"parent\":7020,\"weight\":2},"
                + "{\"id\":7022,\"type\":\"menu\",\"name\":\"Opening hours\",\"weight\":3,"
                + "\"action\":{\"type\":\"next\",\"component\":{\"id\":7024}}}],"
                + "\"components\":[{\"id\":7024,\"type\":\"screen\",\"name\":\"Hours\"}]}}", ConfigResponse.class);
        // The three menu entities and the target component 7024 are saved before the list screen
        // is built and opened.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        ViewComponentObject list = LocalServer.component("list_menu");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "menu");
        list.addFilter(filter);
        ScreenModel screen = ScreenHost.contentScreen("Menu", 7023, list);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        View page = activity.getCurrentComponent().getView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(page, TextView.class, "Opening hours") != null));
        // The parent row starts folded, so its child row is not shown.
        assertNull("folded", LocalServer.shown(page, TextView.class, "Green teas"));

        View row = LocalServer.shown(page, TextView.class, "Teas");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent(); // the tapped row
        // The click goes to the row view that is a direct child of the RecyclerView, which the
        // loop above reaches from the label.
        row.performClick();
        assertTrue("unfolded", LocalServer.await(() -> LocalServer.shown(page, TextView.class, "Green teas") != null));

        row = LocalServer.shown(page, TextView.class, "Opening hours");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Component 7024's name, "Hours", is searched for in the whole window rather than in the
        // menu's page view, since the new screen takes the menu's place.
        assertTrue("its screen, in place of the menu's", LocalServer.await(() -> LocalServer.shown(activity.getWindow().getDecorView(), TextView.class, "Hours") != null));
    }
}
