package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.AppServer;
import tools.Start;

/** SaaS mode: the bundled saas.json asks for an event code; the code picks the instance, whose project then starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class SaasStartTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.device(app);
        server = AppServer.start(0);
        // keys.json of a SaaS build: isSaas, and the SaaS server (which serves the domain routes)
        app.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                .putString("DEFAULT_SERVER_URL", server.getUrl()).putBoolean("PREF_IS_SAAS", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ScreenActivity open(Intent launchIntent) throws InterruptedException {
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class, launchIntent).setup().get();
        Intent next = Start.settle(launch, 30);
        assertNotNull("init ends in a screen", next);
        return Robolectric.buildActivity(ScreenActivity.class, next).setup().get();
    }

    @Test
    public void anEventCodePicksTheInstanceAndStartsIt() throws Exception {
        ScreenActivity codeScreen = open(null);
        assertEquals("Event code", codeScreen.currentComponent.getComponentObject().getString("name"));

        ((EditText) codeScreen.findViewById(ViewIds.code_input)).setText("tea");
        codeScreen.findViewById(ViewIds.send_code).performClick();
        Intent restart = Start.settle(codeScreen, 20);
        assertNotNull("the picked instance restarts the app", restart);
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("TEA", SaasServerInfoStorage.INSTANCE.getCurrentServer().getEventCode());

        ScreenActivity first = open(restart);
        assertEquals(1, first.currentComponent.getComponentObject().getVersion());
        assertEquals("Events", first.currentComponent.getComponentObject().getString("name"));
    }
}
