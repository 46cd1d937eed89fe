/*
 * Each test saves a drawer menu screen, opens a start screen that uses it and opens the drawer
 * through the toolbar, then inspects the drawer's views. setUp starts the stub server, connects
 * the app, marks the app as SaaS and makes a Teahouse instance current, so the header has an
 * instance to show. openDrawer relies on the starter setUp prepared. The second test also saves a
 * menu entity and unzips the project's images before building its menu.
 */
package biz.i20.alridor.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.binding.ToolbarBinding;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;
import tools.TestApp;

/**
 * The drawer of a SaaS app: the project's menu with its SAAS_MENU_IMAGE header, the current instance's name and initials in a
 * tinted bubble, or the project's menu header image with the menu's rows below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaasMenuTest {

    private AppServer server;
    /**
     * The activity from ScreenHost.prepare, from which openDrawer opens each start screen.
     */
    private Activity starter;

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    /** Frames as a device draws them (the drawer slides on draw passes only). */
    private static void frames(DrawerLayout drawer) {
        // Thirty 20 ms steps give the slide about 600 ms of main-looper time, with a draw pass
        // after each step.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
        server = AppServer.start(0);
        TestApp.connect(server);
        // Written to the preferences before any screen opens, so the screens opened by the tests
        // read it.
        KeysPreferences.INSTANCE.put("PREF_IS_SAAS", true);
        // The instance id is the server's port and its event code "TEA". The name Teahouse is what
        // the header test expects, with TE as its initials.
        SaasServerInfoStorage.INSTANCE.setCurrentServer(new ZalveroInstance(server.getPort(), server.getUrl(),
                server.getState().getApiKey(), "Teahouse", "", null, null, "", "", "", 0, "TEA"));
    }

    /** A screen with this drawer menu, the drawer opened with the bar's menu button: the window's root. */
    private View openDrawer(ScreenModel menuScreen) {
        // The version is the id the defaults below name, with "left", for start screen 14851.
        menuScreen.setVersion(14850);
        menuScreen.save();
        SettingsManager.Companion.getCurrent().getStorage().setDefaults(14851, "left", 14850);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Start", 14851)));
        // The idle lets the opened screen finish its posted work before its top bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        DrawerController drawer = (DrawerController) activity.getNavigationController();
        // In this screen the toolbar's back button opens the drawer, as the isDrawerOpen assertion
        // right after confirms.
        DataBindingUtil.<ToolbarBinding>getBinding(activity.getCurrentComponent().getTopBar().getView()).backButton.performClick();
        frames((DrawerLayout) drawer.getContentContainer().getParent());
        // Fails early if the button did not open the drawer, so the tests' view lookups always run
        // on an open drawer.
        assertTrue(drawer.isDrawerOpen());
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theMenuImageShowsTheCurrentInstance() throws Exception {
        // Here the header sits in the content region of a plain content screen, unlike the
        // hamburger_menu screen of the other test.
        ScreenModel menuScreen = new ScreenModel("content");
        ViewComponentObject image = new ViewComponentObject();
        image.setType("SAAS_MENU_IMAGE");
        menuScreen.addComponent("content", image);
        View root = openDrawer(menuScreen);

        TextView name = root.findViewById(ViewIds.event_name);
        assertTrue(name.isShown());
        assertEquals("Teahouse", name.getText().toString());
        // The initials are the first two letters of Teahouse in upper case.
        assertEquals("TE", ((TextView) root.findViewById(ViewIds.event_short_name)).getText().toString());
    }

    @Test
    public void theMenuRowsShowBelowTheMenuHeaderImage() throws Exception {
        ImageDownloader images = ImageDownloader.Companion.getCurrent(); // the project's images, as the launcher's init keeps them
        // blockingGet waits for the stub server's image download, and unzipping it before the
        // drawer opens gives the header its image.
        images.unzipImages(images.getDownloadObservable().blockingGet().body());
        // One menu entity with id 14852, which the list's filter below selects by its entityType
        // "menu".
        EntityWrapper entry = EntityWrapper.create(14852, "menu");
        entry.put("name", "Opening hours");
        entry.save();
        ScreenModel menu = new ScreenModel("hamburger_menu");
        menu.setType("hamburger_menu");
        ViewComponentObject image = new ViewComponentObject();
        image.setType("SAAS_MENU_IMAGE");
        menu.addComponent("image", image);
        ViewComponentObject list = LocalServer.component("list");
        // The filter's entityType value limits the list to menu entities.
        ContentFilter menuEntries = new ContentFilter(null, 1, null);
        menuEntries.putValue("entityType", "menu");
        list.addFilter(menuEntries);
        menu.addComponent("content", list);
        View root = openDrawer(menu);

        // The header image is checked at once, while the menu row is awaited.
        assertTrue("the header image", root.findViewById(ViewIds.default_image).isShown());
        assertTrue("the menu's row below it", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Opening hours") != null));
    }
}
