package biz.i20.alridor.channel.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/**
 * The channel workshop's switches (CHANNEL_WORKSHOP_COMPONENT's settings section): a channel created with the
 * public switch on, notify-on-post on and the notification type picked in its dialog reaches the server with
 * accessType "public", sendNotificationOnPostCreation and type "notification".
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelWorkshopSwitchesTest {

    private static JsonObject channel(String name) {
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            if (channel.has("name") && name.equals(channel.get("name").getAsString())) return channel;
        }
        return null;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void createsAPublicNotificationChannel() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        ScreenActivity create = LocalServer.openScreen(LocalServer.component("CHANNEL_WORKSHOP_COMPONENT"));
        EditText title = LocalServer.shown(create.getWindow().getDecorView(), EditText.class,
                create.getString(R.string.component_channel_workshop_title_hint));
        assertNotNull(title);
        title.setText("Harvest alerts");
        ScrollBinding workshop = DataBindingUtil.findBinding(create.findViewById(R.id.scroll));
        workshop.secondarySection.container.performClick(); // the public row
        assertTrue("public switched on", workshop.secondarySection.smsToggle.isChecked());
        workshop.secondarySection.notifyToggle.performClick();
        workshop.secondarySection.include.getRoot().performClick(); // the channel type
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the channel type dialog", types);
        types.getListView().performItemClick(null, 0, 0); // NOTIFICATION is listed first
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("create enabled once titled", LocalServer.await(workshop.buttons.positiveButton::isEnabled));
        workshop.buttons.positiveButton.performClick();
        LocalServer.await(() -> channel("Harvest alerts") != null);
        JsonObject created = channel("Harvest alerts");
        assertNotNull("created on the server", created);
        assertEquals(created.toString(), "public", created.get("accessType").getAsString());
        assertEquals(created.toString(), "notification", created.get("channelType").getAsString());
        assertTrue(created.toString(), created.get("sendNotificationOnPostCreation").getAsBoolean());
    }
}
