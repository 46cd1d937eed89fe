package biz.i20.alridor.currentevents;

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

import tools.LocalServer;

/**
 * The current broadcasts of a playlist (CURRENT_EVENTS): both acts are listed and a tapped one with a table of contents
 * opens its scenes (ACT_SCENES, ScenesFragment); a tapped scene opens the act's player at that scene.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentEventsTest {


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
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity screen = LocalServer.openScreen(CurrentEventsScreen.Companion.playlistIdRequest(1));
        View root = screen.getWindow().getDecorView();
        RecyclerView list = list(root);
        // the rows' texts are bound on the next frames
        boolean listed = LocalServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && LocalServer.shown(root, TextView.class, "Evening concert") != null;
        });
        assertTrue("both acts, the first row titled", listed);

        tap(root, "Evening concert");
        assertTrue("the tapped act opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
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
        ScreenModel player = (ScreenModel) ModelRegistry.instance.getModel(shadowOf(scenes).getNextStartedActivity()
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        String part = player.findComponent("ACT_COMPONENT").getString("PARAM_ACTIVITY_PART");
        assertTrue(part, part.contains("\"comment\":\"First half\"") && part.contains("\"id\":102"));
    }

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
