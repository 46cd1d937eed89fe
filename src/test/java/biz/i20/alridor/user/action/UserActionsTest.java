/*
 * Signs in to the local server, opens the chat screen for channel 2001, finds the post "Tea club
 * message 21" and climbs to the ancestor that holds the avatar overlay. While signed in, a click
 * on the overlay must start an activity that builds into a profile showing Sam. After the user
 * manager is cleared, the same click must only raise the authorize warning alert and start
 * nothing. Alerts are gathered from AlertManager's stream into a list that is cleared between the
 * two phases.
 */
package biz.i20.alridor.user.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * A user's actions (UserActionDelegate) from a chat post's author: a tap on the avatar opens the author's profile
 * for a signed-in user, and only warns a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    @Test
    public void theAuthorsAvatarOpensTheProfileOrWarnsAGuest() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        List<String> alerts = new ArrayList<>();
        // The subscription stays open for the whole test; String.valueOf turns a null message into
        // "null" rather than failing.
        AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));

        ViewComponentObject component = LocalServer.component("channel");
        component.setEntity(EntityWrapper.create(2001, "channel"));
        ScreenActivity chat = LocalServer.openScreen(component);
        // A one-element array lets the lambda passed to await hand the found view back to the
        // test.
        View[] post = new View[1];
        assertTrue(LocalServer.await(() -> (post[0] = LocalServer.shown(chat.getWindow().getDecorView(), TextView.class, "Tea club message 21")) != null));
        while (post[0].findViewById(R.id.avatar_overlay) == null) post[0] = (View) post[0].getParent();
        // The loop before this climbs from the text view to the first ancestor whose subtree
        // contains the avatar overlay.
        View avatar = post[0].findViewById(R.id.avatar_overlay);

        // Earlier recorded starts, such as the chat screen's, are cleared so the check below sees
        // only what the avatar click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        avatar.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScreenActivity profile = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        // The name view can be null or still empty right after setup, so the await checks both.
        TextView name = profile.findViewById(R.id.fio);
        assertTrue(LocalServer.await(() -> name != null && String.valueOf(name.getText()).contains("Sam")));

        // Clearing the user manager signs the user out while the chat screen and the same avatar
        // view stay in place.
        UserManager.get().clear();
        alerts.clear();
        avatar.performClick();
        assertTrue(LocalServer.await(() -> alerts.contains(chat.getString(R.string.warning_authorize_to_see_user))));
        // The profile intent was already consumed above, so any recorded start here would come
        // from the second click.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
