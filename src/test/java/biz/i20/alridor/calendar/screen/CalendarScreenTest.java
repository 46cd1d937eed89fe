package biz.i20.alridor.calendar.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The calendar screen (calendar with useMyMeetings and useContest): a day's events with my meetings and the contests
 * of that day, the month grid collapsing to a week row, the add button offering a new event or meeting (each opens its form).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreenTest {

    /** The names of the events list's rows (the list holds more rows than the screen lays out). */
    private static List<String> rows(View root) {
        RecyclerView list = root.findViewById(ViewIds.content).findViewById(ViewIds.list);
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof ContentItem) names.add(((ContentItem) adapter.getItem(i)).getModel().getEntity().getString("name"));
        }
        return names;
    }

    @Test
    public void aDayShowsItsEventsMeetingsAndContestsTheMonthCollapsesAndAddOpensAnEventOrMeetingForm() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // the meeting the user was invited to is on the user's schedule
        server.getState().setScheduled(UserManager.get().getUserInfo().getId(), "meeting", 3001, true);
        // the project lets the user create events and meetings on the calendar
        SettingsManager.Companion.get().put("FUNCTION_ACCESS", "[{\"key\": \"canCreateOrEditEvent\", \"accesses\": []},"
                + " {\"key\": \"canMeetingOnCalendar\", \"accesses\": [{\"operation\": \"view\", \"users\": [1]}]}]");
        SessionManager.Companion.getOrCreate();
        ScreenModel programme = RealmEntityStore.Companion.findUserById(3400);
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(programme));
        View root = screen.getWindow().getDecorView();

        // the events' day: both events and my meeting of that day
        CalendarDays.tapDay(root, CalendarDays.dayOf(server.getState().entity("event", 11).get("dateStart").getAsLong()));
        List<String> day = List.of("Opening tea tasting", "Tea pairing chat", "Evening concert");
        assertTrue("the day's rows, by their start", LocalServer.await(() -> rows(root).equals(day)));
        // the contest's day: the contest alone
        CalendarDays.tapDay(root, CalendarDays.dayOf(server.getState().entity("contest", 3301).get("dateStart").getAsLong()));
        assertTrue("the contest", LocalServer.await(() -> rows(root).equals(List.of("Tea brewing contest"))));

        // the app bar collapses the month grid to the week row and expands it again
        AppBarLayout bar = root.findViewById(ViewIds.appbar);
        ZalveroCalendarView calendar = root.findViewById(ViewIds.calendar);
        bar.setExpanded(false, false);
        assertTrue("week row", LocalServer.await(() -> calendar.getCalendarWeek().isShown() && !calendar.getCalendarMonth().isShown()));
        bar.setExpanded(true, false);
        assertTrue("month grid", LocalServer.await(() -> calendar.getCalendarMonth().isShown() && !calendar.getCalendarWeek().isShown()));

        // the add button offers a new event and a new meeting; the meeting opens its form
        View add = root.findViewById(ViewIds.fab);
        assertTrue(add.isShown());
        add.performClick();
        String newMeeting = screen.getString(StringIds.component_my_schedule_new_meeting);
        assertTrue("the sheet", LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(sheet, TextView.class, newMeeting) != null));
        assertNotNull(LocalServer.shown(sheet, TextView.class, screen.getString(StringIds.component_my_schedule_new_event)));
        ((View) LocalServer.shown(sheet, TextView.class, newMeeting).getParent()).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a screen opens", form);
        ScreenActivity meeting = Robolectric.buildActivity(ScreenActivity.class, form).setup().get();
        assertTrue(((ScreenComponent) meeting.getCurrentComponent()).containsComponentType(List.of("MEETING_CREATE")));

        // "New event" opens the event form (WorkshopEventComponent)
        Dialog first = ShadowDialog.getLatestDialog();
        add.performClick();
        String newEvent = screen.getString(StringIds.component_my_schedule_new_event);
        assertTrue("the sheet again", LocalServer.await(() -> ShadowDialog.getLatestDialog() != first
                && LocalServer.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, newEvent) != null));
        ((View) LocalServer.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, newEvent).getParent()).performClick();
        Intent eventForm = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the event form opens", eventForm);
        ScreenActivity event = Robolectric.buildActivity(ScreenActivity.class, eventForm).setup().get();
        assertTrue(((ScreenComponent) event.getCurrentComponent()).containsComponentType(List.of("EVENT_WORKSHOP")));
    }
}
