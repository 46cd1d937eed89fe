/*
 * Drives the channel workshop screen against the local server. It signs in, fills the title, picks
 * an avatar through the image-source dialog and a returned gallery result, turns on the public and
 * notify switches, picks a channel type in an alert dialog, and creates the channel. The created
 * channel is then read back by name from the channels API. A second workshop, given only a title,
 * checks the default access. The helpers share no state: channel asks the server again on each
 * call, and sourceDialog scans the screen's fragments for the image-source dialog.
 */
package biz.i20.alridor.channel.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

import tools.LocalServer;

/**
 * The channel workshop's switches (CHANNEL_WORKSHOP_COMPONENT's settings section), labelled as is its access section: a channel created with the
 * public switch on, notify-on-post on and the notification type picked in its dialog reaches the server with
 * accessType "public", sendNotificationOnPostCreation and type "notification"; its avatar shows the image picked for
 * it. One created with the public switch left off is private.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelWorkshopSwitchesTest {

    /**
     * Returns the first channel whose name equals the argument, or null. Entries without a name
     * are skipped so getAsString is never called on a missing field. Each call fetches the list
     * again, so the await loops below see channels created after the previous call.
     */
    private static JsonObject channel(String name) {
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            if (channel.has("name") && name.equals(channel.get("name").getAsString())) return channel;
        }
        return null;
    }

    /**
     * Returns the first BottomMenuDialog fragment whose view has already been created, or null
     * while the avatar tap has not yet produced one.
     */
    private static BottomMenuDialog sourceDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void createsAPublicNotificationChannelWithAnAvatarAndAPrivateOne() throws Exception {
        // The returned server is kept so the image bytes for the gallery result can be read from
        // its data files further down.
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // Both storage permissions are granted before the screen opens, so the avatar flow below
        // runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ScreenActivity create = LocalServer.openScreen(LocalServer.component("CHANNEL_WORKSHOP_COMPONENT"));
        // The title field is found by its hint text among the shown EditTexts; the assertNotNull
        // below fails here if no shown field carries that hint.
        EditText title = LocalServer.shown(create.getWindow().getDecorView(), EditText.class,
                create.getString(R.string.component_channel_workshop_title_hint));
        assertNotNull(title);
        title.setText("Harvest alerts");
        ScrollBinding workshop = DataBindingUtil.findBinding(create.findViewById(R.id.scroll));
        // the switches and the access section are labelled
        for (String label : new String[] {"Public channel", "Notify about new posts", "Access"}) {
            assertNotNull(label, LocalServer.shown(create.getWindow().getDecorView(), TextView.class, label));
        }
        // With no accesses yet, the access section shows its empty text.
        assertEquals("Add access", workshop.accessesSection.emptyText.getText().toString());

        // the avatar: a tap offers the image sources; the image picked in the gallery shows in it
        workshop.primarySection.avatar.performClick();
        // The dialog fragment may not be attached right after the tap, so it is polled; the result
        // of await is asserted so that a timeout fails here rather than as a null dereference on
        // the next line.
        assertTrue(LocalServer.await(() -> sourceDialog(create) != null));
        View gallery = LocalServer.shown(sourceDialog(create).requireView(), TextView.class,
                create.getString(R.string.component_my_profile_pick_image_from_gallery));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        gallery.performClick();
        // The gallery tap starts an activity for result, which Robolectric records instead of
        // launching.
        assertTrue(LocalServer.await(() -> shadowOf(create).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        File photo = File.createTempFile("avatar", ".png");
        // The bytes of the server's teapot.png are copied into a temp file, and that file's URI is
        // handed back as the gallery's answer.
        Files.write(photo.toPath(), server.getState().dataFile("teapot.png"));
        // receiveResult delivers RESULT_OK with the URI to the very request the screen made, so
        // the screen handles it as its own pick.
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The check is only that the avatar's drawable becomes a LayerDrawable; the pixels are not
        // compared.
        assertTrue("the avatar shows the picked image", LocalServer.await(() -> workshop.primarySection.avatar.getDrawable() instanceof LayerDrawable));

        // Tapping the row container, not the toggle itself, must leave the row's toggle
        // (smsToggle) checked.
        workshop.secondarySection.container.performClick(); // the public row
        assertTrue("public switched on", workshop.secondarySection.smsToggle.isChecked());
        // The notify toggle's effect is checked only on the server, as
        // sendNotificationOnPostCreation.
        workshop.secondarySection.notifyToggle.performClick();
        workshop.secondarySection.include.getRoot().performClick(); // the channel type
        // Idling the main looper lets the dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the channel type dialog", types);
        // Position 0 is chosen, and the view and id arguments are null and 0; the test relies on
        // the position alone.
        types.getListView().performItemClick(null, 0, 0); // NOTIFICATION is listed first
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the positive button's handling finish before the create button is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The create button's enabled state is polled; the method reference serves as the await
        // condition.
        assertTrue("create enabled once titled", LocalServer.await(workshop.buttons.positiveButton::isEnabled));
        workshop.buttons.positiveButton.performClick();
        // Creation reaches the server asynchronously, so channel is polled until the name appears,
        // then fetched once more for the assertions.
        LocalServer.await(() -> channel("Harvest alerts") != null);
        JsonObject created = channel("Harvest alerts");
        assertNotNull("created on the server", created);
        // The expected values match what was switched and picked above: public on, NOTIFICATION
        // type, notify on.
        assertEquals(created.toString(), "public", created.get("accessType").getAsString());
        assertEquals(created.toString(), "notification", created.get("channelType").getAsString());
        assertTrue(created.toString(), created.get("sendNotificationOnPostCreation").getAsBoolean());

        // a channel created with the public switch left off is private
        ScreenActivity second = LocalServer.openScreen(LocalServer.component("CHANNEL_WORKSHOP_COMPONENT"));
        // Only the title is set on the second workshop; every switch keeps its default.
        LocalServer.shown(second.getWindow().getDecorView(), EditText.class, second.getString(R.string.component_channel_workshop_title_hint)).setText("Tea tasters");
        ScrollBinding settings = DataBindingUtil.findBinding(second.findViewById(R.id.scroll));
        // The public toggle starts unchecked in a fresh workshop.
        assertFalse("private at first", settings.secondarySection.smsToggle.isChecked());
        assertTrue(LocalServer.await(settings.buttons.positiveButton::isEnabled));
        settings.buttons.positiveButton.performClick();
        LocalServer.await(() -> channel("Tea tasters") != null);
        // String.valueOf makes the looked-up channel the failure message.
        assertEquals(String.valueOf(channel("Tea tasters")), "private", channel("Tea tasters").get("accessType").getAsString());
    }
}
