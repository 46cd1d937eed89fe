package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.push.PushParser;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.ColdStart;
import tools.Start;

/** A tap on a push opens the pushed entity: at once while the app runs, after the restart when its screens are gone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class PushTapTest {
    @Rule
    public final ColdStart start = new ColdStart();

    /**
     * With the app's screens gone, the tap restarts the app: init opens the first screen, then the pushed entity; while
     * the app runs, the tap opens the pushed entity at once. (One test: the real Application is made once per JVM.)
     */
    @Test
    public void aPushTapOpensThePushedEntity() throws Exception {
        start.firstScreen(null);
        start.closeScreens();
        StartTransparentActivity tapped = tap();
        Intent relaunch = Start.settle(tapped, 10);
        assertNotNull("the tap restarts the app", relaunch);
        assertEquals(LaunchScreenActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(tapped.isFinishing());
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class, relaunch).setup().get();
        Intent pushed = Start.settle(launch, 30); // the latest started comes first
        Intent first = shadowOf(launch).getNextStartedActivity();
        assertNotNull("init opens the first screen", first);
        ScreenActivity firstScreen = Robolectric.buildActivity(ScreenActivity.class, first).setup().get();
        assertEquals(1, firstScreen.currentComponent.getComponentObject().getVersion());
        assertNotNull("then the pushed entity", pushed);
        assertPushedNewsShows(pushed);

        tapped = tap();
        Intent opened = Start.settle(tapped, 10);
        assertNotNull("the tap opens a screen", opened);
        assertTrue(tapped.isFinishing());
        assertPushedNewsShows(opened);
    }

    /** A tap on the notification of a push for news item 21. */
    private StartTransparentActivity tap() {
        BaseNotification push = PushParser.factory.fromIntent(new Intent().putExtra("title", "Welcome")
                .putExtra("params", "{\"component\":{\"entity\":{\"id\":21,\"type\":\"news\"}}}"));
        Intent tap = StartTransparentActivity.Companion.createIntent(start.app(), push);
        return Robolectric.buildActivity(StartTransparentActivity.class, tap).setup().get();
    }

    private static void assertPushedNewsShows(Intent opened) {
        ScreenActivity entity = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get();
        PageViewModel<?, ?> shown = entity.currentComponent.getComponentObject();
        assertEquals("news", shown.getType());
        assertEquals("Welcome to the teahouse", shown.getString("title"));
    }
}
