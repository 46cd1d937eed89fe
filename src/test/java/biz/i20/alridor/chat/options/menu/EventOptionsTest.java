package biz.i20.alridor.chat.options.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import app.store.ModelRegistry;
import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The option row of an event's page (EventOptions): with add-to-schedule and share on, "to schedule" and "share"
 * show; "to schedule" puts the event in the user's schedule
 * and then shows as added; a second tap takes it out again and the option shows "to schedule" again. Share hands the
 * event's text to the chooser, edit opens the event workshop on the event, polls opens the event's one poll.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOptionsTest {

    private static boolean scheduled(AppServer server) {
        for (JsonElement entry : server.getState().schedule(1)) if (entry.getAsJsonObject().get("id").getAsInt() == 11) return true;
        return false;
    }

    /** The option titled so, the option row scrolled to it (the row scrolls sideways when its options do not fit). */
    private static TextView option(View view, String text) {
        TextView shown = LocalServer.shown(view, TextView.class, text);
        if (shown != null || !(view instanceof ViewGroup)) return shown;
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) view).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
            for (int i = 0; i < ((RecyclerView) view).getAdapter().getItemCount(); i++) {
                ((RecyclerView) view).scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                if ((shown = LocalServer.shown(view, TextView.class, text)) != null) return shown;
            }
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount() && shown == null; i++) shown = option(((ViewGroup) view).getChildAt(i), text);
        return shown;
    }

    /** Taps the option titled so and answers the activity it starts. */
    private static Intent tap(View root, String title) throws InterruptedException {
        assertTrue(title, LocalServer.await(() -> option(root, title) != null));
        View option = option(root, title);
        while (!option.isClickable()) option = (View) option.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        option.performClick();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(title + " started an activity", started);
        return started;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void offersTheOptionsAndSchedulesTheEvent() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setAddToMyScheduleEnabled(true);
        SettingsManager.Companion.getCurrent().setShowShareOnEventScreenEnabled(true);
        SettingsManager.Companion.getCurrent().setPollOnEventEnabled(true);
        SettingsManager.Companion.get().put("FUNCTION_ACCESS", "[{\"key\": \"canCreateOrEditEvent\", \"accesses\": []}]");
        // one poll on the event
        int poll = server.getState().putEntity("poll", JsonParser.parseString("{\"question\": \"Which cup for the opening?\", \"active\": true,"
                + " \"is_multiple\": false, \"viewmode\": \"text\", \"choices\": [{\"key\": \"white\", \"choice\": \"White\", \"weight\": 1}],"
                + " \"relationships\": [{\"type\": \"event\", \"relType\": \"event\", \"identifiers\": [11]}]}").getAsJsonObject()).get("id").getAsInt();

        ViewComponentObject detail = LocalServer.component("event");
        detail.setEntity(RealmEntityStore.INSTANCE.findEntity("event", 11));
        ScreenModel page = ScreenHost.contentScreen("Event", 9011, detail);
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: updates reach only the screens in its lines.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(page));
        View root = screen.getWindow().getDecorView();
        String toSchedule = screen.getString(R.string.event_option_to_schedule);
        LocalServer.await(() -> option(root, toSchedule) != null);
        assertNotNull(option(root, toSchedule));
        assertNotNull(option(root, screen.getString(R.string.event_option_share)));

        View option = option(root, toSchedule);
        while (!option.isClickable()) option = (View) option.getParent();
        option.performClick();
        LocalServer.await(() -> scheduled(server));
        assertTrue(scheduled(server));
        String inSchedule = screen.getString(R.string.event_is_liked);
        LocalServer.await(() -> option(root, inSchedule) != null);
        assertNotNull(option(root, inSchedule));

        View added = option(root, inSchedule);
        while (!added.isClickable()) added = (View) added.getParent();
        added.performClick();
        LocalServer.await(() -> !scheduled(server) && option(root, toSchedule) != null);
        assertTrue("out of the schedule", !scheduled(server));
        assertNotNull("to schedule again", option(root, toSchedule));

        // share: an app takes shared text; the chooser sends the event's text
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "org.example.share";
        sharer.activityInfo.name = "org.example.share.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain"), ""), sharer);
        Intent share = tap(root, screen.getString(R.string.event_option_share));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("Opening tea tasting"));

        // edit: the event workshop on this event
        ScreenModel edit = (ScreenModel) ModelRegistry.instance.getModel(tap(root, screen.getString(R.string.edit))
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        assertEquals(11, edit.findComponent("EVENT_WORKSHOP").getEntity().getId());

        // polls: the event's one poll opens
        ScreenModel quiz = (ScreenModel) ModelRegistry.instance.getModel(tap(root, screen.getString(R.string.option_polling))
                .getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
        assertEquals("quiz", quiz.getType());
        assertEquals(poll, quiz.getEntity().getId());

        // with a quiz on the event too, polls opens the list of both
        server.getState().putEntity("quiz", JsonParser.parseString("{\"name\": \"Opening quiz\", \"quiz_status\": \"open\","
                + " \"relationships\": [{\"type\": \"event\", \"relType\": \"event\", \"identifiers\": [11]}]}").getAsJsonObject());
        View list = Robolectric.buildActivity(ScreenActivity.class, tap(root, screen.getString(R.string.option_polling))).setup().get().getWindow().getDecorView();
        assertTrue("both", LocalServer.await(() -> LocalServer.shown(list, TextView.class, "Which cup for the opening?") != null
                && LocalServer.shown(list, TextView.class, "Opening quiz") != null));
    }
}
