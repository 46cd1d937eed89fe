/*
 * Checks the three menu types in the project settings around the start screen: "left" gives a
 * drawer, "bottom" gives tabs, and "one" gives no menu. Before each test, ScreenHost.prepare sets
 * up a bare Application with an empty store and a starter activity. Each test saves its screens
 * and menu entities first; openStart then writes the settings defaults and opens the start screen
 * through a next action, so the controller is chosen from those defaults. The drawer slide and the
 * tab clicks are driven by hand on the paused main looper.
 */
package biz.i20.alridor.ui.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import biz.i20.alridor.binding.BottomNavBinding;
import biz.i20.alridor.binding.ToolbarBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.controller.tabs.BottomTabsController;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.alridor.ui.activity.screen.navigation.none.NoneController;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu modes the project's settings choose around the start screen: drawer, bottom tabs, none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuModesTest {

    /**
     * A plain activity that dispatches each test's first navigation action; prepare makes a new
     * one before every test.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }


    /**
     * Saves a "menu" entity that the bottom tabs read back. Its weight orders the tabs, with lower
     * weights first. Its header is a next action to the target screen, and that action is what a
     * tap on the tab dispatches.
     */
    private static void menuEntry(int id, String name, int weight, ScreenModel target) {
        EntityWrapper entry = new EntityWrapper(null, 1, null);
        entry.setId(id);
        entry.setModelId(id);
        entry.setType("menu");
        entry.putValue("name", name);
        entry.putValue("weight", weight);
        entry.setHeader(NavigationActions.instance.nextWithPayload(target));
        entry.save();
    }

    private ScreenActivity openStart(String menuType, int startId) {
        // The defaults must be written before the screen opens, because the controller is picked
        // while the activity sets up. The arguments are the start screen's id, the menu type, and
        // the version of a "Menu" screen saved again here with id 50.
        SettingsManager.Companion.getCurrent().getStorage().setDefaults(startId, menuType, ScreenHost.textScreen("Menu", 50).getVersion());
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Start", startId)));
        // Runs the work that opening the screen posted to the main looper before the test reads
        // any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Frames as a device draws them: the drawer's slide advances in computeScroll, which runs on draw passes only. */
    private static void frames(DrawerLayout drawer) {
        // 30 steps of 20 ms give 600 ms of looper time, with a computeScroll call after each step
        // so the drawer's slide can reach its end.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void theHamburgerButtonOpensTheDrawerAndBackClosesTheDrawerBeforeTheScreen() {
        ScreenActivity activity = openStart("left", 51);
        DrawerController drawer = (DrawerController) activity.getNavigationController();
        DrawerLayout layout = (DrawerLayout) drawer.getContentContainer().getParent();
        ToolbarBinding bar = DataBindingUtil.getBinding(activity.getCurrentComponent().getTopBar().getView());

        // In drawer mode the toolbar's back button is the hamburger that opens the drawer.
        bar.backButton.performClick();
        frames(layout);
        assertTrue(drawer.isDrawerOpen());

        // The first back has an open drawer to close, so the screen must stay.
        activity.onBackPressed();
        frames(layout);
        assertFalse(drawer.isDrawerOpen());
        assertFalse("back closed the drawer, not the screen", activity.isFinishing());

        // The second back has nothing left to close, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomTabsShowTheMenuEntriesByWeightAndATabOpensItsScreen() {
        ScreenModel news = ScreenHost.textScreen("News", 62);
        // News gets weight 2 and is saved before Events, which gets weight 1. Events coming first
        // in the tabs can therefore only come from the weights, not from the order the entries
        // were saved.
        menuEntry(7001, "News", 2, news);
        menuEntry(7002, "Events", 1, ScreenHost.textScreen("Events", 61));

        ScreenActivity activity = openStart("bottom", 60);

        assertTrue(activity.getNavigationController() instanceof BottomTabsController);
        BottomNavBinding tabs = DataBindingUtil.getBinding(((View) activity.getNavigationController().getContentContainer().getParent()));
        Menu menu = tabs.tabs.getMenu();
        assertEquals(2, menu.size());
        assertEquals("Events", menu.getItem(0).getTitle().toString());
        assertEquals("News", menu.getItem(1).getTitle().toString());

        ((ViewGroup) tabs.tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The top navigation line's current action tells which screen the tab asked for.
        ActionViewModel opened = biz.i20.alridor.action.queue.ScreenNavigator.INSTANCE.getTopLine().getCurrentAction();
        assertEquals(news.getModelId(), opened.getArgs().getModelId());
    }

    @Test
    public void aMenuEntryWithoutAnActionStillGetsItsTab() {
        menuEntry(7101, "News", 1, ScreenHost.textScreen("News", 82));
        // This entry is saved with no header, so it has no action, yet it still counts as a tab.
        EntityWrapper about = new EntityWrapper(null, 1, null);
        about.setId(7102);
        about.setModelId(7102);
        about.setType("menu");
        about.putValue("name", "About");
        about.putValue("weight", 2);
        about.save();

        ScreenActivity activity = openStart("bottom", 80);

        BottomNavBinding tabs = DataBindingUtil.getBinding(((View) activity.getNavigationController().getContentContainer().getParent()));
        assertEquals(2, tabs.tabs.getMenu().size());
        assertEquals("About", tabs.tabs.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void withNoMenuTheStartScreenHasNoMenuButton() {
        // With the "one" type the controller is NoneController, and the start screen's toolbar
        // button is hidden.
        ScreenActivity activity = openStart("one", 71);

        assertTrue(activity.getNavigationController() instanceof NoneController);
        ToolbarBinding bar = DataBindingUtil.getBinding(activity.getCurrentComponent().getTopBar().getView());
        assertEquals(View.GONE, bar.backButton.getVisibility());
    }
}
