package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ComponentChannelCreateBindingImpl;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * Creating a channel (CHANNEL_CREATE): the participants row opens the user picker, the user picked there is listed
 * on the form; the topic and description typed and the participants are sent, the new discussion is the user's and
 * the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateTest {

    /** The channels the server holds, with their participants' ids. */
    private static List<String> channels() {
        List<String> names = new ArrayList<>();
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            List<Integer> participants = new ArrayList<>();
            for (JsonElement user : channel.getAsJsonArray("participants")) participants.add(user.getAsJsonObject().get("id").getAsInt());
            names.add(channel.get("name") + ": " + channel.get("description") + " " + participants);
        }
        return names;
    }

    private static View icon(View view, int drawable) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = icon(((android.view.ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void sendsTopicDescriptionAndParticipantsAndCloses() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenModel page = ScreenHost.contentScreen("New channel", 9310, LocalServer.component("CHANNEL_CREATE"));
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: the picker hands its pick to the screen before it in the lines.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(page));
        ComponentChannelCreateBindingImpl form = DataBindingUtil.findBinding(screen.findViewById(R.id.topic_layout));

        // the participants row opens the user picker; Leaf Lee picked there is listed on the form
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        form.passwordToggle.rowContainer.performClick();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the user picker opened", started);
        Activity picker = Robolectric.buildActivity(ScreenActivity.class, started).setup().get();
        View users = picker.getWindow().getDecorView();
        LocalServer.await(() -> LocalServer.shown(users, TextView.class, "Leaf Lee") != null);
        View row = LocalServer.shown(users, TextView.class, "Leaf Lee");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        icon(users, R.drawable.ic_done).performClick();
        LocalServer.await(() -> LocalServer.shown(form.getRoot(), TextView.class, "Leaf Lee") != null);
        assertNotNull("listed on the form", LocalServer.shown(form.getRoot(), TextView.class, "Leaf Lee"));

        form.secondInputField.setText("Harvest crew");
        form.inputField.setText("Who picks when");
        form.submitButton.performClick();

        LocalServer.await(() -> channels().toString().contains("\"Harvest crew\": \"Who picks when\"") && screen.isFinishing());
        assertTrue(channels().toString(), channels().contains("\"Harvest crew\": \"Who picks when\" [1, 6001]"));
        assertTrue(screen.isFinishing());
    }
}
