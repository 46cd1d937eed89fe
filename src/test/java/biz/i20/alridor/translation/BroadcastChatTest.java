package biz.i20.alridor.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * A broadcast's chat tab (TRANSLATION_CHAT): the broadcast's chat channel (channel/broadcasts) opens in
 * the tab, and a message written there is posted to that channel and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastChatTest {

    /** The posts' texts of the broadcast's chat channel as the server holds them. */
    private static String serverPosts() {
        ZalveroApiManager api = ZalveroApiManager.Companion.getInstance();
        int channel = api.getChatChannels("broadcast", 4402).blockingGet().getData().get("id").getAsInt();
        StringBuilder texts = new StringBuilder();
        List<JsonObject> posts = api.getPosts(channel, 100, 0).blockingGet().getData();
        for (JsonObject post : posts) texts.append(post.get("info").getAsString()).append(';');
        return texts.toString();
    }

    @Test
    public void theBroadcastsChannelOpensAndTakesAMessage() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        JsonObject answer = JsonParser.parseString("{\"id\": 4402, \"name\": \"Evening tea live\", \"broadcastStatus\": \"is_live\"}").getAsJsonObject();
        Profile stored = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(answer), "broadcast", false, 4, null).iterator().next();
        ScreenActivity screen = LocalServer.openScreen(ChatComponent.factory.create(new Broadcast(new EntityWrapper(stored))));

        // the channel's page replaces the progress bar: its composer shows
        assertTrue(LocalServer.await(() -> screen.findViewById(R.id.input) != null && screen.findViewById(R.id.input).isShown()));
        EditText input = screen.findViewById(R.id.input);
        input.setText("Hello from the hall");
        screen.findViewById(R.id.action).performClick();
        View list = screen.findViewById(R.id.list);
        assertTrue(LocalServer.await(() -> LocalServer.shown(list, TextView.class, "Hello from the hall") != null));
        // posted to the broadcast's own channel, the one asked for again
        assertEquals("Hello from the hall;", serverPosts());
    }
}
