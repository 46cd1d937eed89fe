package biz.i20.alridor.channel.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The channel picker (CHANNEL_PICKER, as ChannelPickerComponent.factory builds it) on the generic picker list: a
 * component's pick opens it and it lists the user's channels, each row an avatar-high line (loaded through ChannelUpdater while it is shown); a
 * channel tapped there and confirmed with the done icon is what the pick returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPickerTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void listsTheUsersChannelsAndReturnsThePick() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: the picker hands its pick to the screen before it in the lines.
        ScreenActivity host = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Duplicate to a channel", 9301)));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        List<String> picked = new ArrayList<>();
        host.getCurrentComponent().pickEntity(ChannelPickerComponent.factory.createPicker(), null).subscribe(e -> picked.add(e.getString("name")));
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the picker opened", intent);
        Activity picker = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        View root = picker.getWindow().getDecorView();
        LocalServer.await(() -> texts(root, new ArrayList<>()).containsAll(List.of("Tea club", "Garden notices")));
        assertTrue(texts(root, new ArrayList<>()).toString(), texts(root, new ArrayList<>()).containsAll(List.of("Tea club", "Garden notices")));

        View row = LocalServer.shown(root, TextView.class, "Garden notices");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        View done = root.findViewWithTag("DONE_ICON_TAG");
        assertNotNull("the done icon", done);
        done.performClick();
        LocalServer.await(() -> !picked.isEmpty());
        assertEquals(List.of("Garden notices"), picked);
    }
}
