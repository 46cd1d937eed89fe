package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.Start;

/** The cold start: the manifest's Application, then the launcher runs init against the server replacement and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class LaunchScreenActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ru.zalvero.ZalveroApplication", app.getClass().getName());
        Start.device(app);
        server = AppServer.start(0);
        app.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                .putString("DEFAULT_SERVER_URL", server.getUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void coldStartOpensTheProjectsStartingScreen() throws Exception {
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        Intent next = Start.settle(launch, 30);
        assertNotNull("init ends in the first screen", next);
        assertEquals(ScreenActivity.class.getName(), next.getComponent().getClassName());

        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, next).setup().get();
        PageViewModel<?, ?> shown = screen.currentComponent.getComponentObject();
        // the sample project's settings.startingComponentId, a component of type "screen"
        assertEquals(1, shown.getVersion());
        assertEquals("screen", shown.getType());
    }
}
