package biz.i20.alridor.ng.engine.component.pushmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The push manager list (pushManager): one row per push of the server; a planned push's row menu
 * deletes it on the server (DELETE pushes/{id}, at once) and its row goes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushListTest {

    @Test
    public void rowsShowThePushesAndDeleteRemovesOne() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        // opened as the app opens a screen (its navigation line knows it), in a started session
        SessionManager.Companion.getOrCreate();
        ScreenModel list = new ScreenModel("content");
        list.addComponent("content", LocalServer.component("pushManager"), false);
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(list));
        View root = screen.getWindow().getDecorView();
        TextView[] planned = new TextView[1];
        assertTrue(LocalServer.await(() -> (planned[0] = LocalServer.shown(root, TextView.class, "Tea tasting tonight at seven")) != null
                && LocalServer.shown(root, TextView.class, "Welcome to the Teahouse") != null));

        View row = planned[0];
        while (row.findViewById(R.id.actions) == null) row = (View) row.getParent();
        row.findViewById(R.id.actions).performClick();
        // the row's menu (an AppCompat popup: its list of items)
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (String.valueOf(menu.getAdapter().getItem(i)).equals(screen.getString(R.string.delete))) menu.performItemClick(null, i, i);
        }

        assertTrue(LocalServer.await(() -> server.getState().entity("push", 4301) == null
                && LocalServer.shown(root, TextView.class, "Tea tasting tonight at seven") == null));
        assertTrue(LocalServer.shown(root, TextView.class, "Welcome to the Teahouse") != null);
    }
}
