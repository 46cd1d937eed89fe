package biz.i20.alridor.chat.options.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.ModelRegistry;
import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The option row of a user's page (MenuOptionFactory): on another user's page "message" opens the chat with them,
 * "meeting" the meeting form for them and "question" the question dialog; on one's own page "QR" opens the QR code,
 * "edit" the profile editor, "favourites" the favourites and "my schedule" the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionsTest {

    private static ScreenActivity page(AppServer server, int user) {
        Profile profile = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().publicUser(user)), "user", false, 4, null).iterator().next();
        return LocalServer.openScreen(UserEntityComponent.Companion.createComponent(new EntityWrapper(profile)));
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

    /** Taps the option titled so. */
    private static void tap(ScreenActivity page, int title) throws InterruptedException {
        View root = page.getWindow().getDecorView();
        String text = page.getString(title);
        assertTrue(text, LocalServer.await(() -> option(root, text) != null));
        View option = option(root, text);
        while (!option.isClickable()) option = (View) option.getParent();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        option.performClick();
    }

    /** Taps the option titled so and answers the screen it opens. */
    private static ScreenModel open(ScreenActivity page, int title) throws InterruptedException {
        tap(page, title);
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page.getString(title) + " opened a screen", started);
        return (ScreenModel) ModelRegistry.instance.getModel(started.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0));
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void eachOptionOpensItsScreen() throws Exception {
        AppServer server = LocalServer.start();
        // the demo user may ask users questions and sees the meetings on his own page
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"showQuestionOnUserScreen\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"canShowMeetingsOnSelfScreen\",\"accesses\":[{\"operation\":\"edit\",\"users\":[1]}]}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().put("useQRForUserProfile", true);

        // Sam's page
        ScreenActivity sam = page(server, 2);
        ScreenModel chat = open(sam, R.string.user_option_message);
        assertEquals("channel", chat.getType());
        ScreenModel meeting = open(sam, R.string.user_option_meeting);
        assertEquals("MEETING_CREATE", meeting.getType());
        tap(sam, R.string.option_question);
        assertTrue("the question dialog", LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();

        // the user's own page
        ScreenActivity own = page(server, 1);
        ScreenModel qr = open(own, R.string.option_qr);
        assertNotNull(qr.findComponent("qr_code"));
        ScreenModel edit = open(own, R.string.option_edit);
        assertEquals("privateOffice_EDIT", edit.getType());
        ScreenModel favourites = open(own, R.string.bookmarked);
        assertNotNull(favourites.findComponent("favorite"));
        ScreenModel schedule = open(own, R.string.option_my_schedule);
        assertNotNull(schedule.findComponent("mySchedule"));
    }
}
