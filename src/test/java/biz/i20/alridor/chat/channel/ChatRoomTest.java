package biz.i20.alridor.chat.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The chat room (the channel component): the channel found as given (by id, or a user's personal one), its newest
 * posts and older ones on a pull, like, long-press delete of one's own post, and the composer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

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

    private static ScreenActivity open(EntityWrapper entity) {
        ViewComponentObject component = LocalServer.component("channel");
        component.setEntity(entity);
        return LocalServer.openScreen(component);
    }

    /** The posts of a channel as the server holds them, by id. */
    private static List<String> serverPosts(int channel) {
        List<String> posts = new ArrayList<>();
        for (JsonObject post : ZalveroApiManager.Companion.getInstance().getPosts(channel, 100, 0).blockingGet().getData()) {
            posts.add(post.get("id").getAsInt() + (post.get("liked").getAsBoolean() ? " liked" : "") + " " + post.get("info").getAsString());
        }
        return posts;
    }

    /** Clicks the entry of the popup menu that is showing (it runs in its own window). */
    private static void clickMenuEntry(String title) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object root : (List<?>) views.get(global.getMethod("getInstance").invoke(null))) {
            ListView list = (ListView) find((View) root, ListView.class, null);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void findsTheChannelShowsPagesLikesDeletesAndSends() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");

        // a channel given by id: its newest 20 posts (under one date header), the 2 older ones on a pull at the top
        ScreenActivity screen = open(EntityWrapper.create(2001, "channel"));
        RecyclerView list = screen.findViewById(R.id.list);
        LocalServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(texts(list, new ArrayList<>()).contains("Tea club message 22"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.refresh_layout))).onRefresh();
        LocalServer.await(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(23, list.getAdapter().getItemCount());

        // like another's post
        View liked = find(list, TextView.class, "Tea club message 21");
        while (find(liked, CompoundButton.class, null) == null) liked = (View) liked.getParent();
        find(liked, CompoundButton.class, null).performClick();
        LocalServer.await(() -> serverPosts(2001).contains("2121 liked Tea club message 21"));
        assertTrue(serverPosts(2001).toString(), serverPosts(2001).contains("2121 liked Tea club message 21"));

        // long-press delete of one's own post
        find(list, TextView.class, "Tea club message 22").performLongClick();
        clickMenuEntry(screen.getString(R.string.post_action_delete));
        LocalServer.await(() -> !serverPosts(2001).contains("2122 Tea club message 22"));
        assertFalse(serverPosts(2001).toString(), serverPosts(2001).contains("2122 Tea club message 22"));

        // the composer sends a post and clears the input
        EditText input = screen.findViewById(R.id.input);
        input.setText("A new cup");
        screen.findViewById(R.id.action).performClick();
        LocalServer.await(() -> serverPosts(2001).get(0).endsWith(" A new cup") && input.getText().length() == 0);
        assertTrue(serverPosts(2001).toString(), serverPosts(2001).get(0).endsWith(" A new cup"));
        assertEquals("", input.getText().toString());

        // a user given: the personal channel with them
        ScreenActivity personal = open(EntityWrapper.create(2, "user"));
        List<String> shown = new ArrayList<>();
        LocalServer.await(() -> texts(personal.getWindow().getDecorView(), shown).contains("See you at the tasting"));
        assertTrue(shown.toString(), shown.contains("See you at the tasting"));
    }
}
