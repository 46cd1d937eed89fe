package biz.i20.alridor.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The comments component of a news item: its comments; the input asks a guest to sign in, is shown to a user the
 * news item lets comment (function_access rolesCanCommentOnNews) and hidden from others; the user's comment is sent
 * and listed; a tap on an author's avatar opens the author's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static ScreenActivity open(EntityWrapper news) throws InterruptedException {
        ViewComponentObject component = LocalServer.component("comments");
        component.setEntity(news);
        ScreenActivity screen = LocalServer.openScreen(component);
        LocalServer.await(() -> texts(screen.findViewById(R.id.list), new ArrayList<>()).contains("Me too"));
        return screen;
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void listsSendsAsksGuestsToSignInChecksThePermissionAndOpensAuthors() throws Exception {
        LocalServer.start();
        // the news item as the project content carries it: user 1 may view and write comments
        EntityWrapper news = new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "news",
                JsonParser.parseString("{\"id\": 21, \"type\": \"news\", \"name\": \"Welcome to the teahouse\", \"function_access\": "
                        + "[{\"key\": \"rolesCanCommentOnNews\", \"accesses\": [{\"operation\": \"view\", \"users\": [1]}, "
                        + "{\"operation\": \"write\", \"users\": [1]}]}]}").getAsJsonObject(), false, 4, null));

        // a guest sees the comments; the input sends to the sign-in screen
        ScreenActivity guest = open(news);
        assertTrue(texts(guest.findViewById(R.id.list), new ArrayList<>()).containsAll(List.of("Glad to be here", "Me too")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        guest.findViewById(R.id.search_input).requestFocus();
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(guest.findViewById(R.id.search_input).hasFocus());

        // a user the news item lets comment gets the input
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity user = open(news);
        assertTrue(user.findViewById(R.id.search_input).isShown());

        // the user writes a comment and sends it: the list shows it, the input is emptied
        EditText input = user.findViewById(R.id.search_input);
        input.setText("Third cup");
        user.findViewById(R.id.input_wrapper).findViewById(R.id.c1).performClick();
        LocalServer.await(() -> texts(user.findViewById(R.id.list), new ArrayList<>()).contains("Third cup"));
        assertTrue(texts(user.findViewById(R.id.list), new ArrayList<>()).contains("Third cup"));
        assertEquals("", input.getText().toString());

        // a tap on the author's avatar opens the author's profile
        View sam = LocalServer.shown(user.findViewById(R.id.list), TextView.class, "Glad to be here");
        while (sam.findViewById(R.id.avatar) == null) sam = (View) sam.getParent();
        user.findViewById(R.id.scrollable_area).scrollTo(0, user.findViewById(R.id.list).getTop() + sam.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        View avatar = sam.findViewById(R.id.avatar);
        int[] at = new int[2];
        avatar.getLocationInWindow(at);
        float x = at[0] + avatar.getWidth() / 2f, y = at[1] + avatar.getHeight() / 2f;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        user.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        user.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a tap on the avatar opened a screen", intent);
        ScreenActivity profile = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.fio);
        LocalServer.await(() -> name != null && String.valueOf(name.getText()).contains("Sam"));
        assertTrue(String.valueOf(name.getText()).contains("Sam"));

        // another user does not get the input
        UserManager.get().clear(); // signed out first: signIn waits for a signed-in user
        LocalServer.signIn("sam@example.org", "sam-password");
        ScreenActivity other = open(news);
        assertFalse(other.findViewById(R.id.search_input).isShown());
    }
}
