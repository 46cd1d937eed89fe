/*
 * Opens the current-events screen for playlist 1 and waits for its two rows. Tapping the first act
 * opens a scenes screen, which is built from the recorded intent, and tapping a scene there opens
 * a player. The player's ScreenModel is fetched from ModelRegistry using the generated id the
 * intent carries, and its ACT_COMPONENT part is checked. The test then removes the tables of
 * contents from both acts on the server and reopens the screen, so the acts must route to the act
 * player or the broadcast screen instead.
 */
package biz.i20.alridor.currentevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.store.ModelRegistry;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The current broadcasts of a playlist (CURRENT_EVENTS): both acts are listed and a tapped one with a table of contents
 * opens its scenes (ACT_SCENES, ScenesFragment); a tapped scene opens the act's player at that scene. Without a table
 * of contents, a finished act opens in the act player (ACT_COMPONENT), a live one on the broadcast screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentEventsTest {


    /**
     * Depth-first search that returns the first RecyclerView that is shown, so a hidden list
     * earlier in the tree cannot be picked.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void thePlaylistsBroadcastsAreListedAndOpenTheirScenes() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity screen = LocalServer.openScreen(CurrentEventsScreen.Companion.playlistIdRequest(1));
        View root = screen.getWindow().getDecorView();
        // The list is looked up once, right after the screen opens. If none is shown by then, the
        // wait below can never pass.
        RecyclerView list = list(root);
        // the rows' texts are bound on the next frames
        boolean listed = LocalServer.await(() -> {
            // Idling the main looper for 20 ms on each poll lets the posted layout and binding
            // work run, so the rows' texts appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && LocalServer.shown(root, TextView.class, "Evening concert") != null;
        });
        assertTrue("both acts, the first row titled", listed);

        tap(root, "Evening concert");
        assertTrue("the tapped act opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // Robolectric does not start the recorded activity, so it is built from that intent, and
        // setup brings it to the resumed state.
        ScreenActivity scenes = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        View scenesRoot = scenes.getWindow().getDecorView();
        RecyclerView sceneList = list(scenesRoot);
        assertTrue("its two scenes, the first titled", LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return sceneList != null && sceneList.getAdapter() != null && sceneList.getAdapter().getItemCount() == 2
                    && LocalServer.shown(scenesRoot, TextView.class, "First half") != null;
        }));

        tap(scenesRoot, "First half");
        assertTrue("the tapped scene opens", LocalServer.await(() -> shadowOf(scenes).peekNextStartedActivity() != null));
        // The intent carries only an int id; the model itself lives in ModelRegistry. If the extra
        // were missing, the lookup would use 0.
        ScreenModel player = (ScreenModel) ModelRegistry.instance.getModel(shadowOf(scenes).getNextStartedActivity()
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        String part = player.findComponent("ACT_COMPONENT").getString("PARAM_ACTIVITY_PART");
        // PARAM_ACTIVITY_PART is a JSON string checked by substring, so it must name the tapped
        // scene and act 102. The string itself is the failure message.
        assertTrue(part, part.contains("\"comment\":\"First half\"") && part.contains("\"id\":102"));

        // without tables of contents: the finished act opens in the act player, the live one on the broadcast screen
        for (int id : new int[]{101, 102}) server.getState().findAct(id).getAsJsonObject("meta").remove("table_of_contents");
        // A fresh screen is opened so its rows are built from the changed acts.
        ScreenActivity again = LocalServer.openScreen(CurrentEventsScreen.Companion.playlistIdRequest(1));
        View againRoot = again.getWindow().getDecorView();
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(againRoot, TextView.class, "Evening concert") != null));
        tap(againRoot, "Evening concert");
        // The finished act, "Evening concert", is act 102 and now opens the act player directly
        // instead of a scenes list.
        assertTrue(opened(again).findComponent("ACT_COMPONENT").getString("PARAM_ACTIVITY_PART").contains("\"id\":102"));
        // The second row may be off screen, so the list scrolls to it and the test waits until its
        // text shows before tapping.
        list(againRoot).scrollToPosition(1);
        assertTrue(LocalServer.awaitInStep(() -> LocalServer.shown(againRoot, TextView.class, "Opening tea tasting, live") != null));
        tap(againRoot, "Opening tea tasting, live");
        // The live act 101 opens a BROADCAST_COMPONENT carrying its id.
        assertEquals(101, opened(again).findComponent("BROADCAST_COMPONENT").getInt("PARAM_BROADCAST_ID"));
    }

    /**
     * peek only waits and leaves the intent in place; getNext then takes it, so the next call to
     * opened sees the following screen.
     */
    private static ScreenModel opened(ScreenActivity from) throws InterruptedException {
        assertTrue("a screen opens", LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return (ScreenModel) ModelRegistry.instance.getModel(shadowOf(from).getNextStartedActivity()
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
    }

    /**
     * The loop climbs from the text to the first clickable ancestor, like the other taps in these
     * tests. If the text is absent or nothing on the way takes clicks, it fails.
     */
    private static void tap(View root, String text) {
        for (View view = LocalServer.shown(root, TextView.class, text); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap: " + text);
    }
}
