/*
 * Runs one end-to-end pass over the chat room screen against the stub server: after granting
 * channel comment rights and signing in, it opens channel 2001 and checks the first page and the
 * pull for older posts. It then likes, copies, edits and deletes posts through clicks, long
 * presses and the popup menu, sends text, sends five gallery images with text, and last opens a
 * user's personal channel. The steps share one screen, one list and one input, so each step relies
 * on the state the earlier ones leave; for example, the edit finds post 2122 only because the
 * delete comes after it. Results are read back through serverPosts, the stub's entity store and
 * the view tree.
 */
package biz.i20.alridor.chat.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;

import tools.LocalServer;

/**
 * The chat room (the channel component): the channel found as given (by id, or a user's personal one), its newest
 * posts and older ones on a pull (a thread, newest at the bottom), like, long-press copy of a post and edit / delete
 * of one's own, and the composer with text and up to 5 images.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Adds the text of each shown TextView under view, depth first, to into and returns that same
     * list; a hidden subtree adds nothing because isShown checks the ancestors.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Pre-order search: a matching view wins over its children. It returns any view of the type
     * when text is null, otherwise one whose text equals it, so text may be non-null only for
     * TextView types, or the cast fails.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets the entity on a fresh "channel" component before opening, so each call opens its own
     * screen for that entity.
     */
    private static ScreenActivity open(EntityWrapper entity) {
        ViewComponentObject component = LocalServer.component("channel");
        component.setEntity(entity);
        return LocalServer.openScreen(component);
    }

    /** The posts of a channel as the server holds them, by id. */
    private static List<String> serverPosts(int channel) {
        List<String> posts = new ArrayList<>();
        for (JsonObject post : ZalveroApiManager.Companion.getInstance().getPosts(channel, 100, 0).blockingGet().getData()) {
            // Flattens a post to "id[ liked] info", for example "2121 liked Tea club message 21",
            // so one contains check covers the id, the like flag and the text; a post lacking
            // "liked" or "info" throws here.
            posts.add(post.get("id").getAsInt() + (post.get("liked").getAsBoolean() ? " liked" : "") + " " + post.get("info").getAsString());
        }
        return posts;
    }

    /**
     * Returns the first BottomMenuDialog with a view, or null while the source menu is not shown.
     */
    private static BottomMenuDialog sourceDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    /** Clicks the entry of the popup menu that is showing (it runs in its own window). */
    private static void clickMenuEntry(String title) throws Exception {
        // The popup runs in its own window, outside the activity's decor view, so the roots are
        // read by reflection from WindowManagerGlobal's private mViews list.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(global.getMethod("getInstance").invoke(null))) {
            // Only the first ListView under each root is searched, and each item is matched by its
            // String.valueOf against the title.
            ListView list = (ListView) find((View) root, ListView.class, null);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // The item view is created from the adapter for the click because no bound row
                    // of the popup list is looked up.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        // Reaching here means no window held an entry with that title.
        throw new AssertionError("no menu entry " + title);
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void findsTheChannelShowsPagesLikesDeletesAndSends() throws Exception {
        AppServer server = LocalServer.start();
        // the demo user may write in channels (the composer's images ask for it)
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"canCommentOnChannel\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]},{\"operation\":\"write\",\"users\":[1]}]}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // a channel given by id: its newest 20 posts (under one date header), the 2 older ones on a pull at the top
        ScreenActivity screen = open(EntityWrapper.create(2001, "channel"));
        RecyclerView list = screen.findViewById(R.id.list);
        // 21 items are the newest 20 posts plus one date header row.
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(texts(list, new ArrayList<>()).contains("Tea club message 22"));
        assertTrue("a thread runs reversed: the newest at the bottom", ((LinearLayoutManager) list.getLayoutManager()).getReverseLayout());
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, in place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.refresh_layout))).onRefresh();
        // 23 = the 21 rows from before plus the 2 older posts.
        LocalServer.await(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(23, list.getAdapter().getItemCount());

        // like another's post
        View liked = find(list, TextView.class, "Tea club message 21");
        while (find(liked, CompoundButton.class, null) == null) liked = (View) liked.getParent();
        // The loop above climbs from the post's text to the first ancestor holding a
        // CompoundButton, the row's like control, and clicks it.
        find(liked, CompoundButton.class, null).performClick();
        LocalServer.await(() -> serverPosts(2001).contains("2121 liked Tea club message 21"));
        assertTrue(serverPosts(2001).toString(), serverPosts(2001).contains("2121 liked Tea club message 21"));

        // long-press copy of another's post
        find(list, TextView.class, "Tea club message 21").performLongClick();
        // The entry title comes from the string resource, so the match follows the app's own
        // wording.
        clickMenuEntry(screen.getString(R.string.post_action_copy));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Tea club message 21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // long-press edit of one's own post: the input takes its text, the edited text is sent
        EditText input = screen.findViewById(R.id.input);
        // In the reversed layout, adapter position 0 sits at the bottom.
        list.scrollToPosition(0); // back to the newest post
        // After the scroll, the row is bound asynchronously, so the test waits before the long
        // press.
        LocalServer.await(() -> find(list, TextView.class, "Tea club message 22") != null);
        find(list, TextView.class, "Tea club message 22").performLongClick();
        clickMenuEntry(screen.getString(R.string.post_action_edit));
        // Asserted without a wait: choosing edit fills the input at once.
        assertEquals("Tea club message 22", input.getText().toString());
        input.setText("Tea club message 22, edited");
        screen.findViewById(R.id.action).performClick();
        // The wait needs all three: the server text under the same id 2122 (an update, not a new
        // post), the input cleared and the list rebound.
        LocalServer.await(() -> serverPosts(2001).contains("2122 Tea club message 22, edited") && input.getText().length() == 0
                && find(list, TextView.class, "Tea club message 22, edited") != null);
        assertTrue(serverPosts(2001).toString(), serverPosts(2001).contains("2122 Tea club message 22, edited"));

        // long-press delete of one's own post
        find(list, TextView.class, "Tea club message 22, edited").performLongClick();
        clickMenuEntry(screen.getString(R.string.post_action_delete));
        // "2122 " with its space matches the id at the head of a flattened post; any post text
        // containing that string would also match.
        LocalServer.await(() -> !serverPosts(2001).toString().contains("2122 "));
        assertFalse(serverPosts(2001).toString(), serverPosts(2001).toString().contains("2122 "));

        // the composer sends a post and clears the input
        input.setText("A new cup");
        screen.findViewById(R.id.action).performClick();
        // The server's first post is taken as the newest one here and below.
        LocalServer.await(() -> serverPosts(2001).get(0).endsWith(" A new cup") && input.getText().length() == 0);
        assertTrue(serverPosts(2001).toString(), serverPosts(2001).get(0).endsWith(" A new cup"));
        assertEquals("", input.getText().toString());

        // the composer takes up to 5 images picked in the gallery, uploads them and sends them with the text
        View addImage = screen.findViewById(R.id.add_image);
        addImage.performClick();
        LocalServer.await(() -> sourceDialog(screen) != null);
        View gallery = LocalServer.shown(sourceDialog(screen).requireView(), TextView.class,
                screen.getString(R.string.component_my_profile_pick_image_from_gallery));
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        gallery.performClick();
        LocalServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker intent must ask for several images at once.
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData photos = null;
        // Five temporary copies of one PNG; the first creates the ClipData and the rest are added
        // to it.
        for (int i = 0; i < 5; i++) {
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), server.getState().dataFile("teapot.png"));
            if (photos == null) photos = ClipData.newRawUri("photos", Uri.fromFile(photo));
            else photos.addItem(new ClipData.Item(Uri.fromFile(photo)));
        }
        Intent picked = new Intent();
        picked.setClipData(photos);
        // The result carries the images only as clip data, with no data URI.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        RecyclerView attachments = screen.findViewById(R.id.attachments);
        // Waits for all five uploads on the server and the send action becoming clickable again.
        LocalServer.await(() -> server.getState().entities("assetImage").size() == 5 && screen.findViewById(R.id.action).isClickable());
        assertEquals(5, attachments.getAdapter().getItemCount());
        // With five images attached, the add button stops taking clicks.
        assertFalse("no sixth image", addImage.isClickable());
        input.setText("Five cups");
        screen.findViewById(R.id.action).performClick();
        LocalServer.await(() -> serverPosts(2001).get(0).endsWith(" Five cups"));
        // A page of size 1 from offset 0 fetches only the newest post.
        JsonObject sent = ZalveroApiManager.Companion.getInstance().getPosts(2001, 1, 0).blockingGet().getData().get(0);
        assertEquals("Five cups", sent.get("info").getAsString());
        for (JsonObject image : server.getState().entities("assetImage")) {
            assertTrue(sent.toString(), sent.get("relationships").toString().contains(image.get("id").getAsString()));
        }
        // After the send, the attachments empty and the add button takes clicks again.
        assertTrue("the images leave the composer", LocalServer.await(() -> attachments.getAdapter().getItemCount() == 0 && addImage.isClickable()));

        // a user given: the personal channel with them
        ScreenActivity personal = open(EntityWrapper.create(2, "user"));
        List<String> shown = new ArrayList<>();
        // shown is reused across polls, so it piles up the texts of every poll; only contains is
        // checked, so the duplicates do no harm.
        LocalServer.await(() -> texts(personal.getWindow().getDecorView(), shown).contains("See you at the tasting"));
        assertTrue(shown.toString(), shown.contains("See you at the tasting"));
    }
}
