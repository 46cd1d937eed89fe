package biz.i20.alridor.videoset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The video set list (VIDEO_SET_LIST) of a dossier (13220, as its schedule action opens it): one tab per stream of the
 * dossier; the selected stream's editorial fragments are listed under "dossier: stream"; a fragment's like button
 * likes it and, tapped again, takes the like back (dislike), on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSetListTest {

    @Test
    public void eachStreamGetsATabListingItsFragments() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen;
        synchronized (server.getState()) { // the server answers once the screen is laid out, as on a device
            screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                    NavigationActions.instance.scheduleAction("Tea days", 13220));
            LocalServer.awaitInStep(() -> find(screen.getWindow().getDecorView(), TabLayout.class).isLaidOut());
        }
        View root = screen.getWindow().getDecorView();
        assertTrue("the tabs", LocalServer.await(() -> find(root, TabLayout.class) != null && find(root, TabLayout.class).getTabCount() == 2));
        TabLayout tabs = find(root, TabLayout.class);
        // newest stream first, each tab named by its short title
        assertEquals("Evening", tabs.getTabAt(0).getText().toString());
        assertEquals("Morning", tabs.getTabAt(1).getText().toString());
        assertTrue("the first stream's fragments", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Lanterns lit") != null
                && LocalServer.shown(root, TextView.class, "Tea days: The garden at night") != null));

        tabs.getTabAt(1).select();
        assertTrue("the second stream's fragments", LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "Opening words") != null
                && LocalServer.shown(root, TextView.class, "Lanterns lit") == null
                && LocalServer.shown(root, TextView.class, "Tea days: The hall in the morning") != null));

        // like, then dislike "Opening words" (13212) with its row's like button
        View row = LocalServer.shown(root, TextView.class, "Opening words");
        while (row.findViewById(ViewIds.label) == null) row = (View) row.getParent();
        TextView count = row.findViewById(ViewIds.label);
        assertEquals("0", count.getText().toString());
        ((View) count.getParent()).performClick();
        assertTrue("liked", LocalServer.awaitInStep(() -> "1".equals(count.getText().toString())
                && server.getState().fragmentLikes(13212).size() == 1));
        ((View) count.getParent()).performClick();
        assertTrue("disliked", LocalServer.awaitInStep(() -> "0".equals(count.getText().toString())
                && server.getState().fragmentLikes(13212).isEmpty()));
    }
}
