package biz.i20.alridor.channel.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.cloudmessaging.fcm.ZalveroFirebaseMessagingService;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * While the channel list (list_discussion) is the shown screen it claims incoming channel-message pushes: such a push
 * shows no system notification; any other push (a plain message) still does.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPushClaimTest {

    /** The notifications shown after the messaging service got this push, as FCM hands it on. */
    private static int receive(String title, String params) {
        ZalveroFirebaseMessagingService service = Robolectric.setupService(ZalveroFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", title).addData("params", params).build());
        shadowOf(Looper.getMainLooper()).idle();
        Context ctx = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void theShownListClaimsChannelMessagePushes() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenModel list = ScreenHost.contentScreen("Discussions", 14700, LocalServer.component("list_discussion"));
        SessionManager.Companion.getOrCreate();
        // Opened through the navigator, as the app does: the messaging service offers the push to its current screen.
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(), NavigationActions.instance.nextWithPayload(list));
        RecyclerView rows = screen.findViewById(R.id.list);
        LocalServer.await(() -> rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);

        assertEquals("a channel-message push is claimed by the list", 0,
                receive("New post", "{\"component\":{\"entity\":{\"id\":2001,\"type\":\"channel\"}}}"));
        assertEquals("a plain push is still shown", 1, receive("Tea time", "{\"info\":\"The tea is served\"}"));
    }
}
