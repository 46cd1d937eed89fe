package biz.i20.alridor.chat.options.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The option row of an event's page (EventOptions): with add-to-schedule and share on, "to schedule" and "share"
 * show; "to schedule" puts the event in the user's schedule
 * and then shows as added; a second tap takes it out again and the option shows "to schedule" again.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOptionsTest {

    private static boolean scheduled(AppServer server) {
        for (JsonElement entry : server.getState().schedule(1)) if (entry.getAsJsonObject().get("id").getAsInt() == 11) return true;
        return false;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void offersTheOptionsAndSchedulesTheEvent() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setAddToMyScheduleEnabled(true);
        SettingsManager.Companion.getCurrent().setShowShareOnEventScreenEnabled(true);

        ViewComponentObject detail = LocalServer.component("event");
        detail.setEntity(RealmEntityStore.INSTANCE.findEntity("event", 11));
        ScreenModel page = new ScreenModel("content");
        page.setVersion(9011);
        page.addComponent("content", detail);
        page.save();
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: updates reach only the screens in its lines.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(page));
        View root = screen.getWindow().getDecorView();
        String toSchedule = screen.getString(R.string.event_option_to_schedule);
        LocalServer.await(() -> LocalServer.shown(root, TextView.class, toSchedule) != null);
        assertNotNull(LocalServer.shown(root, TextView.class, toSchedule));
        assertNotNull(LocalServer.shown(root, TextView.class, screen.getString(R.string.event_option_share)));

        View option = LocalServer.shown(root, TextView.class, toSchedule);
        while (!option.isClickable()) option = (View) option.getParent();
        option.performClick();
        LocalServer.await(() -> scheduled(server));
        assertTrue(scheduled(server));
        String inSchedule = screen.getString(R.string.event_is_liked);
        LocalServer.await(() -> LocalServer.shown(root, TextView.class, inSchedule) != null);
        assertNotNull(LocalServer.shown(root, TextView.class, inSchedule));

        View added = LocalServer.shown(root, TextView.class, inSchedule);
        while (!added.isClickable()) added = (View) added.getParent();
        added.performClick();
        LocalServer.await(() -> !scheduled(server) && LocalServer.shown(root, TextView.class, toSchedule) != null);
        assertTrue("out of the schedule", !scheduled(server));
        assertNotNull("to schedule again", LocalServer.shown(root, TextView.class, toSchedule));
    }
}
