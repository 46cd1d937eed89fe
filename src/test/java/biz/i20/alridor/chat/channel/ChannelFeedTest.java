/*
 * Runs one end-to-end pass over the feed channel screen against the local stub server: it grants
 * feed comment and post rights in the server's function-access setting, signs in, opens channel
 * 2002 and checks the card order. It then opens a post's comments from the intent the counter
 * click starts and sends a comment. Last, it walks the image poster, the source menu and a faked
 * gallery result until the post reaches the server. The helpers read either the view tree (texts,
 * fragment) or the server through the API manager (comments, post), and each check waits through
 * LocalServer.await before it asserts.
 */
package biz.i20.alridor.chat.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.chat.channel.poster.FeedImagePosterDialog;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * A feed channel in the chat room (the channel component): its posts as cards, newest on top (a thread runs
 * reversed, see ChatRoomTest); a post's comments counter opens its comments, where the user's comment is sent; the
 * add button opens the image poster, whose picked image is uploaded and posted with the text typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedTest {

    /**
     * Adds the text of each shown TextView under view, depth first, to into and returns that same
     * list, so callers pass a fresh ArrayList each time; a hidden subtree adds nothing because
     * isShown also checks the ancestors.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /**
     * Returns the first fragment of that type that has a view, or null, which the test reads as
     * the dialog not being open.
     */
    private static <T extends Fragment> T fragment(ScreenActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    private static List<String> comments(int post) {
        List<String> messages = new ArrayList<>();
        // blockingGet makes the request on the test thread; the messages keep the order of the
        // "items" array the server sends.
        for (JsonElement comment : ZalveroApiManager.Companion.getInstance().getComments(post, "post").blockingGet().getAsJsonArray("items")) {
            messages.add(comment.getAsJsonObject().get("message").getAsString());
        }
        return messages;
    }

    /** The feed's post of that text as the server holds it, or null. */
    private static JsonObject post(String info) {
        // Reads at most the first 100 posts of channel 2002 from offset 0; a post without an
        // "info" key is skipped rather than failing the lookup.
        for (JsonObject post : ZalveroApiManager.Companion.getInstance().getPosts(2002, 100, 0).blockingGet().getData()) {
            if (post.has("info") && info.equals(post.get("info").getAsString())) return post;
        }
        return null;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void showsTheFeedCommentsAPostAndPostsAnImage() throws Exception {
        // The server is started first because every call below, the sign-in included, goes to it.
        AppServer server = LocalServer.start();
        // the demo user may comment on the feed and post to it
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"canCommentOnFeed\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]},{\"operation\":\"write\",\"users\":[1]}]}"));
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"sendPostToFeedChannel\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // The storage permissions are granted on the application before the screen opens, for the
        // gallery pick near the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the feed: cards, the newest first, not reversed
        ViewComponentObject component = LocalServer.component("channel");
        component.setEntity(EntityWrapper.create(2002, "channel"));
        ScreenActivity screen = LocalServer.openScreen(component);
        RecyclerView list = screen.findViewById(R.id.list);
        // The layout is not reversed, so child 0 is the top card; the wait lasts until the newest
        // post is bound there.
        LocalServer.await(() -> list.getChildCount() > 0 && texts(list.getChildAt(0), new ArrayList<>()).contains("Feed message 2"));
        // The failure message lists every shown text in the list, to show what was bound instead.
        assertTrue(texts(list, new ArrayList<>()).toString(), texts(list.getChildAt(0), new ArrayList<>()).contains("Feed message 2"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse("a feed is not reversed", ((LinearLayoutManager) list.getLayoutManager()).getReverseLayout());

        // the comments counter of the newest post opens its comments; the user's comment is sent
        View card = LocalServer.shown(list, TextView.class, "Feed message 2");
        while (card.getParent() != list) card = (View) card.getParent();
        // Clears the recorded starts so that the peek below sees only the activity this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The counter reads "0" because the post has no comments yet; the click lands on that
        // TextView inside the newest card.
        LocalServer.shown(card, TextView.class, "0").performClick();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the comments opened", opened);
        // Robolectric records a started activity without launching it, so the comments screen is
        // built from the recorded intent.
        ScreenActivity comments = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get();
        EditText input = comments.findViewById(R.id.search_input);
        input.setText("Shiny kettle");
        comments.findViewById(R.id.input_wrapper).findViewById(R.id.c1).performClick();
        LocalServer.await(() -> comments(16501).contains("Shiny kettle"));
        // Asserting the whole list, not just contains, makes a comment sent twice fail.
        assertEquals(List.of("Shiny kettle"), comments(16501));

        // the add button opens the image poster: a picked image is uploaded and posted with the text
        View add = screen.findViewById(R.id.add_btn);
        assertTrue("the add button", add.isShown());
        add.performClick();
        // The dialog is shown asynchronously, so the test waits until it has a view before it
        // reads it.
        LocalServer.await(() -> fragment(screen, FeedImagePosterDialog.class) != null);
        View poster = fragment(screen, FeedImagePosterDialog.class).requireView();
        poster.findViewById(R.id.add_image).performClick();
        LocalServer.await(() -> fragment(screen, BottomMenuDialog.class) != null);
        // The menu entry is found by its label resource; the loop below climbs to the first
        // ancestor with a click listener because the label itself has none.
        View gallery = LocalServer.shown(fragment(screen, BottomMenuDialog.class).requireView(), TextView.class,
                screen.getString(R.string.component_my_profile_pick_image_from_gallery));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        gallery.performClick();
        // The gallery is started for a result on the screen activity, so it is read from that
        // activity's shadow and not the application's.
        LocalServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), server.getState().dataFile("kettle.png"));
        // One picked image comes back as the intent's data URI of a temporary PNG copied from the
        // server's data file.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The action is awaited as clickable together with the upload, so the text and the send
        // below follow the finished image upload.
        LocalServer.await(() -> server.getState().entities("assetImage").size() == 1 && poster.findViewById(R.id.action).isClickable());
        ((EditText) poster.findViewById(R.id.input)).setText("Our new kettle");
        poster.findViewById(R.id.action).performClick();
        // Waits both for the post on the server and for the poster to close, which confirms the
        // dialog dismisses itself after sending.
        LocalServer.await(() -> post("Our new kettle") != null && fragment(screen, FeedImagePosterDialog.class) == null);
        JsonObject sent = post("Our new kettle");
        assertNotNull("posted", sent);
        assertEquals(2002, sent.get("channel").getAsInt());
        // The relationships are checked as JSON text containing the id of the one uploaded image.
        assertTrue(sent.toString(), sent.get("relationships").toString().contains(server.getState().entities("assetImage").get(0).get("id").getAsString()));
        // LocalServer.await returns whether the condition came true, so it serves directly as the
        // assertion.
        assertTrue("the feed shows it", LocalServer.await(() -> texts(list, new ArrayList<>()).contains("Our new kettle")));
    }
}
