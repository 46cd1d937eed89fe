/*
 * Signs in and edits the stub server's poll 3710: its first two choices link organizations 11410
 * and 11411, and it is marked open. Only then is the project imported and
 * showChoicesAsRelatedEntities enabled through FUNCTION_ACCESS. The test walks four screens: the
 * list_vote list filtered to polls, the list of linked entities, an organization's page and its
 * confirm dialog. Each later screen is built from the intent its predecessor started. The vote is
 * checked in the server state rather than in the app.
 */
package biz.i20.alridor.poll.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A poll whose choices link entities (showChoicesAsRelatedEntities): its card in the poll list (list_vote) opens the
 * list of the linked entities (ENTITY_VOTE_INTERCEPTION_LIST); a picked entity's page votes for its choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PollInterceptionTest {

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(View view, String text) {
        // A RecyclerView's direct children are its rows, so the first child whose subtree shows
        // the text is the answer.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                if (LocalServer.shown(child, TextView.class, text) != null) return child;
            }
        }
        // Otherwise every child is searched recursively, and the first match in tree order wins; a
        // view that is not a ViewGroup ends the loop at once, and no match anywhere gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theCardOfAPollWithLinkedChoicesListsTheLinkedEntitiesAndAPickVotes() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // the project content's poll, its choices linked to the content's organizations 11410 and 11411, as the project imports it
        JsonObject poll = server.getState().entity("poll", 3710);
        // i = 0 and 1 give identifiers 11410 and 11411 for the first and second choice; other
        // choices get no relationships, and the poll must have at least two choices or get(i)
        // throws.
        for (int i = 0; i < 2; i++) poll.getAsJsonArray("choices").get(i).getAsJsonObject().add("relationships",
                JsonParser.parseString("[{\"type\":\"organization\",\"relType\":\"choice\",\"identifiers\":[" + (11410 + i) + "]}]"));
        poll.addProperty("quiz_status", "open");
        // The server state is changed before this import, so the imported poll carries the links
        // and the open status.
        LocalServer.importProject();
        SettingsManager.Companion.getInstance().put("FUNCTION_ACCESS", "[{\"key\":\"showChoicesAsRelatedEntities\"}]");

        ViewComponentObject list = LocalServer.component("list_vote");
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "poll");
        list.addFilter(filter);
        ScreenActivity polls = LocalServer.openScreen(list);
        View root = polls.getWindow().getDecorView();
        assertTrue("the poll's card", LocalServer.await(() -> row(root, "Whose brew wins?") != null));
        row(root, "Whose brew wins?").performClick();

        // Read without awaiting: the click is expected to have started the next screen already,
        // and a null intent fails the assertNotNull.
        Intent next = shadowOf(polls).getNextStartedActivity();
        assertNotNull("the card opened a screen", next);
        ScreenActivity choices = Robolectric.buildActivity(ScreenActivity.class, next).setup().get();
        View page = choices.getWindow().getDecorView();
        assertTrue("the linked entities", LocalServer.await(() -> row(page, "Kettle Works") != null && row(page, "Jade Leaf Estates") != null));

        // the pick opens the organization's page for voting, whose Polls option votes for its choice
        row(page, "Kettle Works").performClick();
        Intent pick = shadowOf(choices).getNextStartedActivity();
        assertNotNull("the pick opened the organization's page", pick);
        View event = Robolectric.buildActivity(ScreenActivity.class, pick).setup().get().getWindow().getDecorView();
        // The label comes from the app's own string resource, so the lookup follows whatever text
        // the app shows.
        String pollsOption = choices.getString(R.string.option_polling);
        assertTrue("the Polls option", LocalServer.await(() -> LocalServer.shown(event, TextView.class, pollsOption) != null));
        View option = LocalServer.shown(event, TextView.class, pollsOption);
        while (!option.isClickable()) option = (View) option.getParent();
        option.performClick();
        // The result is not asserted; if no AlertDialog appears, the cast on the next line fails
        // instead.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // has("votesOf") is checked first so getAsJsonObject is never called on a missing member
        // while the vote is still pending.
        assertTrue("the vote on the server", LocalServer.await(() -> server.getState().entity("poll", 3710).has("votesOf")
                && server.getState().entity("poll", 3710).getAsJsonObject("votesOf").has("1")));
        // Only the first entry under "1" is read, so further entries would not fail the test.
        assertEquals("amber", server.getState().entity("poll", 3710).getAsJsonObject("votesOf").getAsJsonArray("1")
                .get(0).getAsJsonObject().get("key").getAsString());
    }
}
