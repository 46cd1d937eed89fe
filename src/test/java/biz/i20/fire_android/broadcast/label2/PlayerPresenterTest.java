/*
 * Drives the real broadcast screen for live act 101 on the shared local server. It signs into the
 * fire module, turns on a setting and opens the screen. Then, while act 101 has no video_stream,
 * it switches live to online and back to live. It expects the live fragment to return. fragment()
 * is polled through LocalServer.await.
 */
package biz.i20.fire_android.broadcast.label2;

import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.talretix.fire_android.R;
import biz.i20.alridor.navigation.screens.BroadcastScreen;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.binding.AbstractPlayerBinding;

import com.google.gson.JsonElement;
import biz.i20.alridor.navigation.screens.BroadcastLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** The broadcast's online mode (BroadcastOnlineFragment and its PlayerPresenter) on the live act 101 of the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPresenterTest {

    private static <T> T fragment(ScreenActivity screen, Class<T> type) {
        // Returns the first attached fragment of the type, or null while none is attached yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void backToLiveBeforeTheActIsReady() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        // Written to the current settings before the screen is opened.
        SettingsManager.Companion.getCurrent().put("showInHallScreenOnBroadcast", true);
        ScreenActivity screen = LocalServer.openScreen(BroadcastScreen.FACTORY.createArguments(101, null));
        // await runs the main looper for up to 10 s; false there fails the test.
        assertTrue(LocalServer.await(() -> fragment(screen, BroadcastLiveFragment.class) != null));
        // The data binding of the live fragment's root view, for reaching its switcher.
        AbstractPlayerBinding live = DataBindingUtil.getBinding(fragment(screen, BroadcastLiveFragment.class).getView());
        // remove returns the removed element so finally can restore it; LocalServer keeps one
        // server for the test class, so the change would otherwise carry into later tests.
        JsonElement video = server.getState().findAct(101).remove("video_stream"); // its video not ready yet: no act info
        try {
            live.switcherBinding.onlineSwitcher.performClick();
            assertTrue(LocalServer.await(() -> fragment(screen, BroadcastOnlineFragment.class) != null));
            // The online fragment's own switch back to live.
            fragment(screen, BroadcastOnlineFragment.class).getView().findViewById(R.id.switcherLive).performClick();
            assertTrue(LocalServer.await(() -> fragment(screen, BroadcastLiveFragment.class) != null));
        } finally {
            server.getState().findAct(101).add("video_stream", video);
        }
    }
}
