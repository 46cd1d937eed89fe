/*
 * Runs the channel workshop twice against the local server. The first run has no entity and
 * creates a channel from a title and a description. The second loads Tea club (id 2001) through
 * ChannelLoader, sets it as the component's entity, then renames and archives it. Results are read
 * back each time through the channels API, flattened by channels into strings such as "Tasting
 * notes: What we drank". Fields are found by their hint text, and the action button through the
 * scroll view's data binding.
 */
package biz.i20.alridor.channel.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ScrollBinding;
import biz.i20.alridor.channel.list.ChannelLoader;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The channel workshop (CHANNEL_WORKSHOP_COMPONENT): a new channel's title and description are
 * created on the server; an existing public channel that notifies on posts shows its title, is renamed and archived,
 * and stays public with its notify flag.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelWorkshopTest {

    /**
     * Each name gets ": description" when the description is present and not JSON null, and "
     * (archived)" when archived is true. For example, name Tea club archive with no description
     * and archived true gives "Tea club archive (archived)". Entries without a name are skipped.
     */
    private static List<String> channels() {
        List<String> names = new ArrayList<>();
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            if (!channel.has("name")) continue;
            names.add(channel.get("name").getAsString() + (channel.has("description") && !channel.get("description").isJsonNull() ? ": " + channel.get("description").getAsString() : "")
                    + (channel.has("archived") && channel.get("archived").getAsBoolean() ? " (archived)" : ""));
        }
        return names;
    }

    /**
     * With null, a blank workshop for a new channel opens; otherwise the entity is set on the
     * component before the screen opens, so the workshop shows that channel.
     */
    private static ScreenActivity open(EntityWrapper channel) {
        ViewComponentObject component = LocalServer.component("CHANNEL_WORKSHOP_COMPONENT");
        if (channel != null) component.setEntity(channel);
        return LocalServer.openScreen(component);
    }

    /**
     * The hint string is also the assertion message, so a missing field names the hint that was
     * not found.
     */
    private static EditText field(ScreenActivity screen, int hint) {
        EditText field = LocalServer.shown(screen.getWindow().getDecorView(), EditText.class, screen.getString(hint));
        assertNotNull(screen.getString(hint), field);
        return field;
    }

    /** The workshop's action button, as the workshop binds it. */
    private static Button button(ScreenActivity screen) {
        // The binding is looked up from the scroll view, which gives typed access to the button
        // row.
        ScrollBinding workshop = DataBindingUtil.findBinding(screen.findViewById(R.id.scroll));
        return workshop.buttons.positiveButton;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void createsRenamesAndArchives() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        // a new channel
        ScreenActivity create = open(null);
        field(create, R.string.component_channel_workshop_title_hint).setText("Tasting notes");
        field(create, R.string.component_channel_workshop_description_hint).setText("What we drank");
        Button positive = button(create);
        // Without an entity, the action button carries the create label.
        assertEquals(create.getString(R.string.channel_workshop_create_btn_title), positive.getText().toString());
        assertTrue("create enabled once titled", LocalServer.await(positive::isEnabled));
        positive.performClick();
        // The server is polled until the new entry, flattened with its description, appears; the
        // list is then asserted with itself as the message.
        LocalServer.await(() -> channels().contains("Tasting notes: What we drank"));
        assertTrue(channels().toString(), channels().contains("Tasting notes: What we drank"));

        // an existing one: renamed and archived
        EntityWrapper teaClub = null;
        // Only the loaded channel with id 2001 supplies the entity to edit.
        for (Channel channel : ChannelLoader.instance.loadChannels().blockingGet()) if (channel.getId() == 2001) teaClub = channel.getEntity();
        ScreenActivity edit = open(teaClub);
        EditText title = field(edit, R.string.component_channel_workshop_title_hint);
        // The title is filled from the entity after the screen opens, so the test waits until it
        // is not empty before reading it.
        LocalServer.await(() -> title.getText().length() > 0);
        assertEquals("Tea club", title.getText().toString());
        title.setText("Tea club archive");
        // The archive control is found by its visible text.
        View archive = LocalServer.shown(edit.getWindow().getDecorView(), android.widget.TextView.class,
                edit.getString(R.string.channel_workshop_archive_section_from_archive));
        assertNotNull(archive);
        archive.performClick();
        // For an existing channel the same action button saves the edit.
        button(edit).performClick();
        LocalServer.await(() -> channels().toString().contains("Tea club archive"));
        assertTrue(channels().toString(), channels().toString().contains("Tea club archive"));
        // The regex requires "(archived)" after "Tea club archive" with no comma in between.
        // Because the list's toString joins entries with ", ", the flag must belong to that same
        // entry, as in "[..., Tea club archive (archived), ...]".
        assertTrue(channels().toString(), channels().toString().matches(".*Tea club archive[^,]*\\(archived\\).*"));
        // the re-saved channel keeps its access and its notify flag
        for (JsonObject channel : ZalveroApiManager.Companion.getInstance().getChannels().blockingGet().getData()) {
            // Only the entry with id 2001 is checked.
            if (channel.get("id").getAsInt() != 2001) continue;
            assertEquals(channel.toString(), "public", channel.get("accessType").getAsString());
            // After the rename and archive, the saved channel still has public access and
            // notification on post creation.
            assertTrue(channel.toString(), channel.get("sendNotificationOnPostCreation").getAsBoolean());
        }
    }
}
