package biz.i20.alridor.channel.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FormFieldBinding;
import biz.i20.alridor.binding.ProfileFormBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Duplicating a push to a channel (ChannelOption in the push editor): with duplicate on, the channel row opens the
 * channel picker; the channel picked there is shown and the sent push carries it (postChannelId).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for every channel row of the picker below the top bar
public class ChannelOptionTest {

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void aPushIsDuplicatedToThePickedChannel() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        int before = server.getState().entities("push").size();
        // Opened through the navigator, as the app does: the picker hands its pick to the screen before it in the lines.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.itemAction(null));
        ProfileFormBinding editor = DataBindingUtil.findBinding(screen.findViewById(R.id.scrollable_area));
        FormFieldBinding option = editor.optionChannel;
        option.duplicateSwitcher.performClick();
        assertEquals(View.VISIBLE, option.optionBody.getRoot().getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        option.optionBody.getRoot().performClick();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the channel picker opened", intent);
        Activity picker = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        View root = picker.getWindow().getDecorView();
        LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Garden notices") != null);
        View row = LocalServer.shown(root, TextView.class, "Garden notices");
        assertNotNull("the picker lists Garden notices", row);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        root.findViewWithTag("DONE_ICON_TAG").performClick();
        LocalServer.await(() -> option.optionBody.value.getText().toString().contains("Garden notices"));
        assertTrue(option.optionBody.value.getText().toString(), option.optionBody.value.getText().toString().contains("Garden notices"));

        editor.title.setText("The garden opens at noon");
        editor.save.performClick();
        assertTrue(LocalServer.await(() -> server.getState().entities("push").size() == before + 1));
        List<JsonObject> pushes = server.getState().entities("push");
        JsonObject created = pushes.get(pushes.size() - 1);
        assertEquals(created.toString(), 2005, created.get("postChannelId").getAsInt());
    }
}
