package biz.i20.alridor.action.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import tools.TestApp;

/**
 * The action router: which way each kind of action goes from the screen it is run on. (web and dial
 * are left out: Robolectric's resolveActivity fails on this class path's older Guava.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionDispatcherTest {

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        TestApp.start(server);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    private static ActionViewModel action(String type, String key, String value) {
        ActionViewModel action = new ActionViewModel();
        action.setType(type);
        if (key != null) action.putValue(key, value);
        return action;
    }

    private ShadowActivity.IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void eachActionKindGoesItsWay() {
        ActionViewModel nextScreen = action("next", null, null);
        nextScreen.setArgs(new ScreenModel((ActionArgsModel) null));
        ActionDispatcher.handleAction(activity, nextScreen);
        Intent screen = next().intent;
        assertEquals(ScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertFalse(screen.getBooleanExtra("EXTRA_MODAL", true));
        int lines = ScreenNavigator.INSTANCE.getLineCount();

        ActionViewModel modal = action("modal", null, null);
        modal.setArgs(new ScreenModel((ActionArgsModel) null));
        ActionDispatcher.handleAction(activity, modal);
        Intent modalScreen = next().intent;
        assertEquals(ScreenActivity.class.getName(), modalScreen.getComponent().getClassName());
        assertTrue(modalScreen.getBooleanExtra("EXTRA_MODAL", false));
        assertEquals("a modal opens a line of its own", lines + 1, ScreenNavigator.INSTANCE.getLineCount());

        ActionDispatcher.handleAction(activity, action("unknown", null, null));
        assertEquals(null, next());
    }
}
