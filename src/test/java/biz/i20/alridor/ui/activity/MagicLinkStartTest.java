/*
 * Drives a magic-link sign-in from start to finish against the stub server. With the app already
 * running and nobody signed in, the test asks the server to mail a link for an address. It turns
 * the newest mailed link into a VIEW intent and checks that the manifest routes that intent to
 * MagicLinkActivity. That activity only finishes and hands off to LaunchScreenActivity, and the
 * user is still signed out at that point. The relaunched init, once settled, signs the address's
 * user in and ends in the first ScreenActivity.
 */
package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import stubserver.AppServer;
import tools.ColdStart;
import tools.Start;

/** A magic link opened from the mail (VIEW intent) while the app runs starts it again signed in as the address's user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class MagicLinkStartTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void theMailedLinkOpenedWhileTheAppRunsStartsASignedInInit() throws Exception {
        start.firstScreen(null); // the app runs: its project parsed, nobody signed in
        AppServer server = start.server();
        // The request goes straight to the stub server's magic-link route with the server state's
        // own api key, and a 200 means a link was put in that address's outbox.
        HttpURLConnection mail = (HttpURLConnection) new URL(server.getUrl() + "magic-link?email=demo@example.org").openConnection();
        mail.setRequestProperty("Authorization", "Api-key " + server.getState().getApiKey());
        assertEquals(200, mail.getResponseCode());
        List<String> sent = server.getState().outbox("demo@example.org");
        // The last entry of the outbox is the newest mail, so older links sent to the same address
        // are not opened.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(sent.get(sent.size() - 1)));
        // resolveActivity goes through the manifest's intent filters, so this checks that a VIEW
        // of the link's URI really lands on MagicLinkActivity.
        assertEquals(MagicLinkActivity.class.getName(), start.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);

        MagicLinkActivity link = Robolectric.buildActivity(MagicLinkActivity.class, view).setup().get();
        assertTrue(link.isFinishing());
        Intent launch = shadowOf(link).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), launch.getComponent().getClassName());
        // Signing in does not happen in MagicLinkActivity; it happens during the init it
        // relaunches.
        assertFalse(UserManager.get().isLoggedIn());

        LaunchScreenActivity launcher = Robolectric.buildActivity(LaunchScreenActivity.class, launch).setup().get();
        // settle gives back the intent the launcher ends up starting, or null if init never
        // reaches a screen.
        Intent next = Start.settle(launcher, 30);
        assertNotNull("init ends in the first screen", next);
        assertEquals(ScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.get().isLoggedIn());
        // The name is the stub server's user for the mailed address, so the session belongs to the
        // link's owner.
        assertEquals("Dana", UserManager.get().getUserInfo().getName());
    }
}
