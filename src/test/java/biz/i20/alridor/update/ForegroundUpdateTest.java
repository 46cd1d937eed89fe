package biz.i20.alridor.update;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.ColdStart;
import tools.LocalServer;

/**
 * The soft update (ForegroundUpdateChecker, SoftUpdateStrategy): in a project that updates in the background, the app
 * coming back to the foreground asks for the project again and applies what changed to the open screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class ForegroundUpdateTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void backInTheForegroundTheChangedContentShows() throws Exception {
        ScreenActivity screen = start.firstScreen(null);
        View root = screen.getWindow().getDecorView();
        assertTrue("the served events", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Evening concert") != null));

        // the project's content changes on the server while the app is in the background
        start.server().getState().entity("event", 12).addProperty("name", "Evening concert in the garden");
        start.leaveAndReturn();

        assertTrue("the changed event", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Evening concert in the garden") != null));
    }
}
