package biz.i20.alridor.update;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.ColdStart;
import tools.LocalServer;

/**
 * The hard update (ForegroundUpdateChecker, HardUpdateStrategy): in a project that does not update in the background,
 * the app coming back to the foreground to a changed project closes its screens and runs the launcher again, which
 * imports the new project.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class HardUpdateTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void backInTheForegroundAChangedProjectIsImportedAnewByTheLauncher() throws Exception {
        start.server().getState().setSetting("enableLogicForBackgroundUpdate", new JsonPrimitive(false));
        ScreenActivity screen = start.firstScreen(null);
        assertTrue("the served events", LocalServer.awaitInStep(() -> LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Evening concert") != null));

        start.server().getState().entity("event", 12).addProperty("name", "Evening concert in the garden");
        shadowOf(start.app()).clearNextStartedActivities();
        start.leaveAndReturn();

        assertTrue("the launcher runs again", LocalServer.awaitInStep(() -> shadowOf(start.app()).peekNextStartedActivity() != null
                && LaunchScreenActivity.class.getName().equals(shadowOf(start.app()).peekNextStartedActivity().getComponent().getClassName())));
        assertTrue("the old screen closes", screen.isFinishing());
        Intent relaunch = shadowOf(start.app()).getNextStartedActivity();
        View root = start.firstScreen(relaunch).getWindow().getDecorView();
        assertTrue("the changed event", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Evening concert in the garden") != null));
    }
}
