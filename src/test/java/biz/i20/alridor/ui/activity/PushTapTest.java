package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.push.PushParser;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;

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

/** A tap on a push while the app runs opens the pushed entity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class PushTapTest {
    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Start.device(app);
        server = AppServer.start(0);
        app.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                .putString("DEFAULT_SERVER_URL", server.getUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The cold start up to the first screen. */
    private ScreenActivity firstScreen() throws InterruptedException {
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        Intent next = Start.settle(launch, 30);
        assertNotNull("init ends in the first screen", next);
        return Robolectric.buildActivity(ScreenActivity.class, next).setup().get();
    }

    @Test
    public void aPushTapOpensThePushedEntity() throws Exception {
        firstScreen();
        BaseNotification push = PushParser.factory.fromIntent(new Intent().putExtra("title", "Welcome")
                .putExtra("params", "{\"component\":{\"entity\":{\"id\":21,\"type\":\"news\"}}}"));
        Intent tap = StartTransparentActivity.Companion.createIntent(app, push);

        StartTransparentActivity tapped = Robolectric.buildActivity(StartTransparentActivity.class, tap).setup().get();
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            opened = shadowOf(tapped).getNextStartedActivity();
        }
        assertNotNull("the tap opens a screen", opened);
        assertTrue(tapped.isFinishing());
        ScreenActivity entity = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get();
        PageViewModel<?, ?> shown = entity.currentComponent.getComponentObject();
        assertEquals("news", shown.getType());
        assertEquals("Welcome to the teahouse", shown.getString("title"));
    }
}
