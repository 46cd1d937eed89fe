package biz.i20.alridor.event.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.calendar.screen.CalendarDays;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** Event rows (EventListItem) of the content's programme (a calendar's events list): a row's favourite box puts the event on my schedule and the row shows it as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    private static CheckBox favouriteOf(View root, String name) {
        View row = LocalServer.shown(root, TextView.class, name);
        while (row.findViewById(ViewIds.favorite_button) == null) row = (View) row.getParent();
        return row.findViewById(ViewIds.favorite_button);
    }

    @Test
    public void theFavouriteBoxOfARowPutsTheEventOnMySchedule() throws Exception {
        AppServer server = LocalServer.start();
        // event 12 is ongoing: started an hour ago, ends in 2 h 45 min
        long now = System.currentTimeMillis() / 1000;
        server.getState().entity("event", 12).addProperty("dateStart", now - 3600);
        server.getState().entity("event", 12).addProperty("dateEnd", now + 9900);
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setAddToMyScheduleEnabled(true);
        SettingsManager.Companion.getCurrent().put("FUNCTION_ACCESS", "[{\"key\": \"showTimerOnEventCell\", \"accesses\": []}]");
        SessionManager.Companion.getOrCreate();
        ScreenModel programme = RealmEntityStore.Companion.findUserById(3400);
        // opened as a menu row opens it (the screen joins the navigation lines that entity updates reach)
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(programme));
        View root = screen.getWindow().getDecorView();

        CalendarDays.tapDay(root, CalendarDays.dayOf(server.getState().entity("event", 11).get("dateStart").getAsLong()));
        assertTrue("an event row", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Opening tea tasting") != null));
        CheckBox favourite = favouriteOf(root, "Opening tea tasting");
        assertTrue(favourite.isShown() && !favourite.isChecked());
        favourite.performClick();

        int user = UserManager.get().getUserInfo().getId();
        assertTrue("on my schedule", LocalServer.await(() -> server.getState().schedule(user).toString().contains("\"id\":11")));
        assertEquals(1, server.getState().schedule(user).size());
        // the row shows the event as a favourite, its box locked (EventListItem: a favourite is not cleared from the row)
        assertTrue(LocalServer.await(() -> favouriteOf(root, "Opening tea tasting").isChecked() && !favouriteOf(root, "Opening tea tasting").isEnabled()));

        // with showTimerOnEventCell granted, the ongoing event's row shows the time until its end
        CalendarDays.tapDay(root, CalendarDays.dayOf(now - 3600));
        assertTrue("the ongoing event's row", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Evening concert") != null));
        View row = LocalServer.shown(root, TextView.class, "Evening concert");
        while (row.findViewById(ViewIds.time_left) == null) row = (View) row.getParent();
        TextView timeLeft = row.findViewById(ViewIds.time_left);
        assertTrue(timeLeft.getText().toString(), timeLeft.isShown() && timeLeft.getText().toString().matches("Ends in 2 hours 4\\d minutes"));
    }
}
