/*
 * Tests a broadcast's info tab against the stub server. First, an entity with no flags reports
 * none. Then a stored live broadcast shows its title, status and info text, shares its link
 * through the system chooser and posts a question into its feedback channel. The broadcast is
 * imported from a JSON answer and wrapped for the component before the screen opens. The share and
 * question steps then run in order on that one screen.
 */
package biz.i20.alridor.translation.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

import tools.LocalServer;

/**
 * A broadcast's info tab (TRANSLATION_INFO): the header with title and live status, the info text,
 * the share option handing the broadcast's link on, and the question option asking about the broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastInfoTest {

    /**
     * An entity that has only a name carries no flags, so hasFlag returns false for
     * disablePlayerHeight.
     */
    @Test
    public void aBroadcastWithoutFlagsHasNoFlag() {
        EntityWrapper entity = new EntityWrapper();
        entity.put("name", "Morning tea live");
        assertFalse(new Broadcast(entity).hasFlag("disablePlayerHeight"));
    }

    @Test
    public void showsTheBroadcastAndSharesItsLink() throws Exception {
        AppServer server = LocalServer.start();
        // the demo user may ask questions on broadcasts
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"showQuestionOnBroadcastScreen\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        // Signing in comes after the access grant above, which lists user 1 for the question
        // option's view operation.
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        JsonObject answer = JsonParser.parseString("{\"id\": 4401, \"name\": \"Morning tea live\", \"info\": \"From the tea garden\","
                + " \"broadcastStatus\": \"is_live\", \"broadcastLink\": \"https://example.org/live/4401\","
                + " \"dateStart\": 1796277600, \"dateEnd\": 1796281200}").getAsJsonObject();
        // importEntities takes the answers as a list and returns the stored entities. The single
        // broadcast is the first of them, cast to Profile.
        Profile stored = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(answer), "broadcast", false, 4, null).iterator().next();
        ScreenActivity screen = LocalServer.openScreen(TranslationInfoComponent.factory.create(new Broadcast(new EntityWrapper(stored))));
        View root = screen.getWindow().getDecorView();
        // The info text loads after the screen opens, so it is awaited before the header fields
        // are read.
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "From the tea garden") != null));
        assertEquals("Morning tea live", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(screen.getString(R.string.broadcast_status_is_live), ((TextView) screen.findViewById(R.id.status_tag)).getText().toString());

        // an app takes shared text
        ResolveInfo sharer = new ResolveInfo();
        // An app that resolves the chooser of a plain-text send, so the share option's chooser has
        // a target and its start is recorded.
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "org.example.share";
        sharer.activityInfo.name = "org.example.share.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain"), ""), sharer);
        View share = LocalServer.shown(root, TextView.class, screen.getString(R.string.event_option_share));
        while (!(share.getParent() instanceof RecyclerView)) share = (View) share.getParent();
        // The click goes to the option's row, the RecyclerView's direct child, found by climbing
        // from its label.
        share.performClick();
        // A chooser intent carries the actual send intent in EXTRA_INTENT, and that intent's
        // EXTRA_TEXT must be the broadcast's link.
        Intent sent = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/live/4401", sent.getStringExtra(Intent.EXTRA_TEXT));

        // question: the dialog's question goes into the broadcast's feedback channel
        View ask = LocalServer.shown(root, TextView.class, screen.getString(R.string.option_question));
        while (!(ask.getParent() instanceof RecyclerView)) ask = (View) ask.getParent();
        ask.performClick();
        // The dialog can appear after the click returns, so the latest dialog is polled until it
        // is a MaterialDialog.
        assertTrue("the question dialog", LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Which garden is it?");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        // The channel is looked up again with the same entity type and id, so the test reads the
        // channel the question went to.
        int channel = api.getFeedbackChannelsFiltered("broadcast", 4401, null).blockingGet().getData().get("id").getAsInt();
        // Posting runs asynchronously, so the test waits for exactly one post before checking its
        // info field.
        assertTrue("asked", LocalServer.await(() -> api.getPosts(channel, 100, 0).blockingGet().getData().size() == 1));
        assertEquals("Which garden is it?", api.getPosts(channel, 100, 0).blockingGet().getData().get(0).get("info").getAsString());
    }
}
