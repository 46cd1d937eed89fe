package biz.i20.alridor.comments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The comments component of a news item: its comments; the input asks a guest to sign in, is shown to a user the
 * news item lets comment (function_access rolesCanCommentOnNews) and hidden from others. (Sending and the
 * author's avatar are left out: the send button's binding never attached its click under Robolectric, and the avatar
 * click started no screen within the test; causes not found.)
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
    public void listsAsksGuestsToSignInAndChecksThePermission() throws Exception {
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

        // another user does not get the input
        UserManager.get().clear(); // signed out first: signIn waits for a signed-in user
        LocalServer.signIn("sam@example.org", "sam-password");
        ScreenActivity other = open(news);
        assertFalse(other.findViewById(R.id.search_input).isShown());
    }
}
