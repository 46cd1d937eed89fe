/*
 * Walks from the instance list to an instance's detail screen and presses its accept button. It
 * then checks that the storage's current server becomes the listed instance and that the app
 * starts again. ScreenHost.prepare runs before the server starts, and its activity is the starter
 * from which the list opens. The server field carries the started server to tearDown, so it is
 * stopped even when an assertion fails.
 */
package biz.i20.alridor.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import biz.i20.alridor.binding.ButtonTextBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;
import tools.TestApp;

/** The server's instances (instance_list): a row opens the instance's details (INSTANCE), whose button enters it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstanceDetailTest {

    private AppServer server;

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    @Test
    public void aListedInstanceShowsItsDetailsAndIsEntered() throws Exception {
        Activity starter = ScreenHost.prepare();
        server = AppServer.start(0);
        TestApp.start(server);
        ScreenActivity list = ScreenHost.open(starter, NavigationActions.instance.typeAction("instance_list"));
        View listRoot = list.getWindow().getDecorView();
        assertTrue("the server's instances", LocalServer.awaitInStep(() -> LocalServer.shown(listRoot, TextView.class, "Teahouse") != null));

        ((View) LocalServer.shown(listRoot, TextView.class, "Teahouse").getParent()).performClick();
        // Robolectric does not start the next activity; it records its intent, which the test then
        // builds and sets up by hand as the details screen.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull("the details open", opened);
        ScreenActivity details = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get();
        View root = details.getWindow().getDecorView();
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Teahouse") != null
                && LocalServer.shown(root, TextView.class, "The sample project") != null));

        // The binding is found from a view inside it, the description text, so its accept button
        // is reached without a view id.
        ButtonTextBinding binding = DataBindingUtil.findBinding(LocalServer.shown(root, TextView.class, "The sample project"));
        binding.acceptBtn.performClick();
        assertEquals("entered", "Teahouse", SaasServerInfoStorage.INSTANCE.getCurrentServer().getName());
        assertEquals(1, SaasServerInfoStorage.INSTANCE.getCurrentServer().getId());
        // Entering ends with the app starting again at LaunchScreenActivity, recorded as the
        // details activity's next started intent.
        Intent restart = shadowOf(details).getNextStartedActivity();
        assertNotNull("the app starts again in the instance", restart);
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
    }
}
