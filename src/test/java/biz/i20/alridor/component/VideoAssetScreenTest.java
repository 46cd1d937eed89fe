/*
 * Sends a saved video entity through the app's navigation into a ScreenActivity, then drives that
 * activity's lifecycle by hand through its controller and checks the player's play state at each
 * step. The entity must be saved before the screen's asset request is built from its id 8101. The
 * local server runs only for this test and is stopped at its end.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/** The full-screen video screen (VideoAssetScreen) of a DASH stream hides its spinner once the player is ready, plays while its screen is shown, pauses while it is not and is released when the screen is destroyed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAssetScreenTest {

    @Test
    public void theVideoPlaysWhileItsScreenIsShownAndPausesWhenItIsLeft() throws Exception {
        Activity starter = ScreenHost.prepare();
        EntityWrapper video = new EntityWrapper(null, 1, null);
        video.setId(8101);
        video.setModelId(8101);
        video.setType("video");
        // Port 0 lets the system pick a free port; the actual address is read back through getUrl.
        AppServer server = AppServer.start(0);
        video.putValue("videoUrl", server.getUrl() + "files/act-102.mpd"); // a DASH stream (its segments are not served)
        video.save();
        ScreenModel screen = ScreenHost.contentScreen("Video", 8102, VideoAssetScreen.Companion.buildAssetRequest(8101));

        // Navigation starts the screen as an intent on the starter, which is then replayed into a
        // real ScreenActivity controller.
        ActionDispatcher.handleAction(starter, NavigationActions.instance.nextWithPayload(screen));
        Intent intent = shadowOf(starter).getNextStartedActivity();
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class, intent).setup();
        // Idling the main looper runs the work posted during setup before the player view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView view = controller.get().findViewById(ViewIds.video);
        // The pg view turning GONE is the sign that the player reported ready, so the play-state
        // checks below start only after it.
        assertTrue("ready: the spinner gives way to the player", LocalServer.awaitInStep(
                () -> controller.get().findViewById(ViewIds.pg).getVisibility() == View.GONE));

        assertTrue("plays once shown", view.getPlayer().getPlayWhenReady());
        // Pause and stop are called in the order a screen being left goes through, and the player
        // must drop playWhenReady on them.
        controller.pause().stop();
        assertFalse("paused when left", view.getPlayer().getPlayWhenReady());
        controller.start().resume();
        assertTrue("plays again on return", view.getPlayer().getPlayWhenReady());
        // The parent is checked before destroy, so the null afterwards shows that the view was
        // removed by destroy itself.
        assertNotNull(view.getParent());
        controller.pause().stop().destroy();
        assertNull("the destroyed screen's player released (its view taken off the screen)", view.getParent());
        server.stop();
    }
}
