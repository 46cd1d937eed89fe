/*
 * Seeds the storage with three instances and saves a hamburger_menu screen whose image region
 * holds the instance header. It makes that screen the left drawer default for a start screen, then
 * opens that screen. The drawer is opened and advanced frame by frame. The header's badge then
 * reveals the instance list, edit mode deletes one instance and a plain tap switches to another.
 * The helpers find rows by their shown names and summarize storage as a sorted, comma-joined name
 * list, so the assertions do not depend on stored order.
 */
package biz.i20.alridor.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.stream.Collectors;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.binding.AvatarRowBinding;
import biz.i20.alridor.binding.ListWithHeaderBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;
import tools.TestApp;

/**
 * The drawer of a SaaS app (a "hamburger_menu" screen: SaasMenuScreen): the header's menu button shows the
 * instances the user entered (SAAS_MENU_LIST); in edit mode one is picked and deleted; a tap on another one
 * switches the app to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaasDrawerTest {

    private AppServer server;

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    /**
     * Builds an instance on the test server's url and api key with the given id and name; the
     * other fields are left empty, null or zero.
     */
    private static ZalveroInstance instance(AppServer server, int id, String name) {
        return new ZalveroInstance(id, server.getUrl(), server.getState().getApiKey(), name, "", null, null, "", "", "", 0, null);
    }

    /**
     * Returns null when no shown TextView has the name, so callers can assert that a row is gone;
     * otherwise it returns the name's parent, the clickable row.
     */
    private static View row(View root, String name) {
        View row = LocalServer.shown(root, TextView.class, name);
        return row == null ? null : (View) row.getParent();
    }

    /**
     * Sorted so that "Riverside,Teahouse" matches whatever order the storage keeps its servers in.
     */
    private static String stored() {
        return SaasServerInfoStorage.INSTANCE.getServers().stream().map(ZalveroInstance::getName).sorted().collect(Collectors.joining(","));
    }

    @Test
    public void anInstanceIsDeletedInEditModeAndAnotherIsEntered() throws Exception {
        Activity starter = ScreenHost.prepare();
        server = AppServer.start(0);
        TestApp.start(server);
        // The instance TestApp.start made current is saved first and set current again last. This
        // way the two added instances are stored and Teahouse ends as the current one.
        ZalveroInstance teahouse = SaasServerInfoStorage.INSTANCE.getCurrentServer();
        SaasServerInfoStorage.INSTANCE.setCurrentServer(instance(server, 17110, "Riverside"));
        SaasServerInfoStorage.INSTANCE.setCurrentServer(instance(server, 17111, "Harbour"));
        SaasServerInfoStorage.INSTANCE.setCurrentServer(teahouse);
        // the drawer's screen as the content gives it: the instance header in its image region, the menu below
        ScreenModel menu = new ScreenModel("hamburger_menu");
        menu.setType("hamburger_menu");
        menu.setVersion(17100);
        ViewComponentObject header = new ViewComponentObject();
        header.setType("SAAS_MENU_IMAGE");
        menu.addComponent("image", header);
        menu.save();
        // Links start screen 17101 to the menu just saved, whose version was set to 17100, under
        // "left"; the opened text screen uses id 17101.
        SettingsManager.Companion.getCurrent().getStorage().setDefaults(17101, "left", 17100);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Start", 17101)));
        DrawerController drawer = (DrawerController) activity.getNavigationController();
        DrawerLayout layout = (DrawerLayout) drawer.getContentContainer().getParent();
        View root = activity.getWindow().getDecorView();
        // DrawerLayout moves only when computeScroll runs. The loop therefore idles the main
        // looper in 20 ms steps and calls it 30 times, about 600 ms, so the slide can finish.
        drawer.setDrawerOpen(true);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }

        // Before the badge is tapped only the header shows; a null row proves the instance list
        // starts hidden.
        assertNull("the instances wait behind the header", row(root, "Riverside"));
        DataBindingUtil.<AvatarRowBinding>findBinding(root.findViewById(ViewIds.event_name)).badgeView.performClick();
        assertTrue(LocalServer.awaitInStep(() -> row(root, "Riverside") != null && row(root, "Harbour") != null && row(root, "Teahouse") != null));

        // The list binding is reached through a row's parent, the view holding the rows, so the
        // edit and delete buttons used next belong to this list.
        ListWithHeaderBinding list = DataBindingUtil.findBinding((View) row(root, "Riverside").getParent());
        View delete = list.deleteButton;
        list.editButton.performClick();
        // Edit mode must show the delete button disabled until an instance is picked, and hide the
        // edit button.
        assertTrue("edit mode", LocalServer.awaitInStep(() -> delete.isShown() && !delete.isEnabled() && !list.editButton.isShown()));
        row(root, "Harbour").performClick();
        assertTrue("one picked", LocalServer.awaitInStep(delete::isEnabled));
        delete.performClick();
        // Harbour gone while Riverside stays shows that only the picked row was removed; the
        // storage check below confirms it was deleted there and not just hidden.
        assertTrue(LocalServer.awaitInStep(() -> row(root, "Harbour") == null && row(root, "Riverside") != null));
        assertEquals("Riverside,Teahouse", stored());
        assertTrue("back in view mode", LocalServer.awaitInStep(() -> !delete.isShown() && list.editButton.isShown()));

        // Back in view mode a row tap enters that instance; the idle lets the switch and the
        // restart run before the checks.
        row(root, "Riverside").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Riverside", SaasServerInfoStorage.INSTANCE.getCurrentServer().getName());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the app starts again in the instance", restart);
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
    }
}
