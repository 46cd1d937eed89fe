package biz.i20.alridor.currentevents;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The current broadcasts of a playlist (CURRENT_EVENTS): both acts are listed and a tapped one opens. */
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
    public void thePlaylistsBroadcastsAreListedAndOpen() throws Exception {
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

        for (View view = LocalServer.shown(root, TextView.class, "Evening concert"); view != null; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        assertTrue("the tapped act opens", LocalServer.await(() -> shadowOf(screen).getNextStartedActivity() != null));
    }
}
