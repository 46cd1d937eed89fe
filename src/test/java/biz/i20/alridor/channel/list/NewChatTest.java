package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * A new chat from the channel list (list_discussion; the project's settings grant showUserListButtonOnChatListScreen):
 * the top bar's new-chat icon opens the user picker, which lists the users one may chat with; a user picked there
 * (row tap, then the picker's done icon) opens the chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChatTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private static View icon(View view, int drawable) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = icon(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    /** The last screen the app started since the previous call. */
    @SuppressWarnings("unchecked")
    private static Activity next() throws Exception {
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent last = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = intent;
        assertNotNull("a screen was started", last);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(last.getComponent().getClassName()), last).setup().get();
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void newChatPicksAUserAndOpensTheChat() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenModel list = ScreenHost.contentScreen("Discussions", 9300, LocalServer.component("list_discussion"));
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: the picker hands its pick to the screen before it in the lines.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(list));
        LocalServer.await(() -> icon(screen.getWindow().getDecorView(), R.drawable.ic_new_chat) != null);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View newChat = icon(screen.getWindow().getDecorView(), R.drawable.ic_new_chat);
        assertNotNull("the new-chat icon", newChat);
        newChat.performClick();
        Activity picker = next();
        View users = picker.getWindow().getDecorView();
        LocalServer.await(() -> LocalServer.shown(users, TextView.class, "Leaf Lee") != null);
        View lee = LocalServer.shown(users, TextView.class, "Leaf Lee");
        assertNotNull(texts(users, new ArrayList<>()).toString(), lee);

        View row = lee;
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        icon(users, R.drawable.ic_done).performClick();
        View chat = next().getWindow().getDecorView();
        LocalServer.await(() -> LocalServer.shown(chat, TextView.class, "Leaf Lee") != null);
        assertNotNull(texts(chat, new ArrayList<>()).toString(), LocalServer.shown(chat, TextView.class, "Leaf Lee"));
    }
}
