package biz.i20.alridor.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonPrimitive;

import java.nio.file.Files;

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
 * imports the new project; new static images are taken in the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class HardUpdateTest {
    @Rule
    public final ColdStart start = new ColdStart();

    /** The launcher started again (awaited) and the screen closed. */
    private boolean relaunched(ScreenActivity screen) throws InterruptedException {
        return LocalServer.awaitInStep(() -> shadowOf(start.app()).peekNextStartedActivity() != null
                && LaunchScreenActivity.class.getName().equals(shadowOf(start.app()).peekNextStartedActivity().getComponent().getClassName()))
                && screen.isFinishing();
    }

    @Test
    public void backInTheForegroundAChangedProjectOrNewImagesAreTakenInByTheLauncher() throws Exception {
        start.server().getState().setSetting("enableLogicForBackgroundUpdate", new JsonPrimitive(false));
        ScreenActivity screen = start.firstScreen(null);
        assertTrue("the served events", LocalServer.awaitInStep(() -> LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Evening concert") != null));

        start.server().getState().entity("event", 12).addProperty("name", "Evening concert in the garden");
        shadowOf(start.app()).clearNextStartedActivities();
        start.leaveAndReturn();
        assertTrue("the screen closes, the launcher runs again", relaunched(screen));
        Intent relaunch = shadowOf(start.app()).getNextStartedActivity();
        start.closeScreens(); // the finished screens end
        ScreenActivity again = start.firstScreen(relaunch);
        assertTrue("the changed event", LocalServer.awaitInStep(() -> LocalServer.shown(again.getWindow().getDecorView(), TextView.class, "Evening concert in the garden") != null));

        // the static images change: the new archive is unpacked and the app starts again
        start.server().getState().setImage("eventheader.png", "#00FF00");
        shadowOf(start.app()).clearNextStartedActivities();
        start.leaveAndReturn();
        assertTrue("the screen closes, the launcher runs again", relaunched(again));
        byte[] png = Files.readAllBytes(ImageDownloader.Companion.getCurrent().getFile("eventheader").toPath());
        assertEquals("the new image", 0xFF00FF00, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
    }
}
