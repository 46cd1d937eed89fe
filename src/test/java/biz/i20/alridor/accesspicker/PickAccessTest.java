package biz.i20.alridor.accesspicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.RatingsBinding;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The access picker (PICK_ACCESS_COMPONENT) from a new channel's access list: done stays off until
 * somebody is picked; all roles picked, done hands the access back to the list, where it shows as a row,
 * and the channel is created with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PickAccessTest {

    static ScreenActivity workshop;
    static ScrollBinding channel;

    /** A new channel's workshop (opened as the app opens a screen: the picker hands its pick to the screen before it on the navigation line) and its access picker, opened from the access list. */
    static ScreenActivity openPicker() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SessionManager.Companion.getOrCreate();
        ScreenModel newChannel = new ScreenModel("content");
        newChannel.addComponent("content", LocalServer.component("CHANNEL_WORKSHOP_COMPONENT"), false);
        workshop = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(newChannel));
        channel = DataBindingUtil.findBinding(workshop.findViewById(R.id.scroll));
        channel.accessesSection.emptyText.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(workshop).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(workshop).getNextStartedActivity()).setup().get();
    }

    /** The dialog a row of the picker opened. */
    static DialogFragment dialog(ScreenActivity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) shown = (DialogFragment) fragment;
        }
        return shown;
    }

    /** Creates the channel of this name from the workshop and returns it as the server keeps it. */
    static JsonObject createChannel(String name) throws Exception {
        LocalServer.shown(workshop.getWindow().getDecorView(), EditText.class, workshop.getString(R.string.component_channel_workshop_title_hint)).setText(name);
        assertTrue(LocalServer.await(channel.buttons.positiveButton::isEnabled));
        channel.buttons.positiveButton.performClick();
        JsonObject[] created = new JsonObject[1];
        assertTrue(LocalServer.await(() -> (created[0] = channelNamed(name)) != null));
        return created[0];
    }

    @Test
    public void anAccessForAllRolesIsPickedIntoTheChannelsList() throws Exception {
        ScreenActivity picker = openPicker();
        View done = picker.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG");
        assertFalse(done.isEnabled());

        RatingsBinding form = DataBindingUtil.getBinding((View) picker.findViewById(R.id.header).getParent());
        form.secondRatingPart.getRoot().performClick();
        DialogFragment roles = dialog(picker);
        // the role picker's switch off: no restriction to chosen roles
        roles.getDialog().findViewById(R.id.checker).performClick();
        roles.getDialog().findViewById(R.id.accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picker.getString(R.string.all_roles), form.secondRatingPart.value.getText().toString());
        assertTrue(done.isEnabled());
        done.performClick();

        assertTrue(LocalServer.await(() -> channel.accessesSection.list.getAdapter().getItemCount() == 1));

        // the channel is created with that access
        JsonObject access = createChannel("Tasting notes").getAsJsonArray("access").get(0).getAsJsonObject();
        assertTrue(access.get("allRoles").getAsBoolean());
        assertEquals(PickAccessComponent.Companion.getOperators().get(0).getMachineName(), access.get("operation").getAsString());
    }

    private static JsonObject channelNamed(String name) {
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            if (channel.has("name") && name.equals(channel.get("name").getAsString())) return channel;
        }
        return null;
    }
}
