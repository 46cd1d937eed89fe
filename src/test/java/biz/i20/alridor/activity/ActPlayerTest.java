package biz.i20.alridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.model.StreamItem;
import biz.talretix.fire_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The act player (ACT_COMPONENT, as a playlist row or a scene opens it) on the sample's recorded
 * act 102, signed in to the fire API as the demo user: the act's HLS playlist gives its length (30
 * minutes); its segments are not served, so the player shows its error overlay; the seek bar and the scene bar seek; a
 * comment sent from the box under the player goes to the act and into its comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h900dp") // a phone-tall screen: the player, the comment list and the comment box under it
public class ActPlayerTest {

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theActShowsItsFireChartAndMarkersAndSeeks() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        // the act as a playlist row holds it (fire API act/{id})
        StreamItem[] act = new StreamItem[1];
        new FireApiClient().fetchAct(102).subscribe(item -> act[0] = item);
        assertTrue(LocalServer.awaitInStep(() -> act[0] != null));
        ScreenActivity screen = LocalServer.openScreen(ActHostActivity.companion.fromPart(act[0].createPlayerInfo()));
        View root = screen.getWindow().getDecorView();

        // the length from the act's video: the controls show it
        assertTrue(LocalServer.awaitInStep(() -> "30:00".contentEquals(((TextView) root.findViewById(R.id.duration)).getText())));
        // its segments are not served: the error overlay
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "The video cannot be loaded") != null
                || LocalServer.shown(root, TextView.class, "The video cannot be played") != null));

        // the seek bar released in its middle: the player goes to 15 of 30 minutes
        TextView current = root.findViewById(R.id.current_time);
        SeekBar seekBar = root.findViewById(R.id.seek_bar);
        assertTrue(seekBar.isEnabled());
        tap(seekBar, seekBar.getWidth() / 2f, seekBar.getHeight() / 2f);
        assertTrue(current.getText().toString(), LocalServer.awaitInStep(() -> "15:00".contentEquals(current.getText())));

        // turned to landscape (fullscreen), the scene bar (the act's two 15-minute scenes) shows; touched three quarters
        // along, in the second scene, the player goes there
        Configuration turned = new Configuration(screen.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.onConfigurationChanged(turned);
        SeekBar scenes = root.findViewById(R.id.scene_bar);
        assertTrue(scenes instanceof biz.i20.fire_android.widget.firegram.scenebar.SceneBar && scenes.isEnabled());
        assertTrue(LocalServer.awaitInStep(() -> scenes.isShown() && scenes.getWidth() > 0));
        tap(scenes, scenes.getPaddingLeft() + 0.75f * (scenes.getWidth() - scenes.getPaddingLeft() - scenes.getPaddingRight()), scenes.getHeight() / 2f);
        assertTrue(current.getText().toString(), LocalServer.awaitInStep(() -> "22:30".contentEquals(current.getText())));
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        screen.onConfigurationChanged(turned);
        // turned back to portrait, under the player, on screen, the act's comment box: a sent comment goes to the act and shows in its comments
        View box = root.findViewById(R.id.comment_container);
        assertTrue("the comment box", LocalServer.awaitInStep(() -> box.findViewById(R.id.comment) != null
                && box.findViewById(R.id.comment).getGlobalVisibleRect(new Rect())));
        ((EditText) box.findViewById(R.id.comment)).setText("Fine recording");
        box.findViewById(R.id.send).performClick();
        assertTrue(LocalServer.awaitInStep(() -> server.getState().labelsOf(102).size() == 2));
        assertEquals("Fine recording", server.getState().labelsOf(102).get(1).get("comment").getAsString());
        assertTrue("the sent comment", LocalServer.awaitInStep(() -> {
            TextView sent = LocalServer.shown(root.findViewById(R.id.list), TextView.class, "Fine recording");
            return sent != null && sent.getGlobalVisibleRect(new Rect());
        }));
    }
}
