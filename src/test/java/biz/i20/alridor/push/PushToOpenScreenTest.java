package biz.i20.alridor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.cloudmessaging.fcm.ZalveroFirebaseMessagingService;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * An incoming push offered first to the open screen (ScreenActivity.handlePushController): with a chat channel
 * open, a push for that channel is taken by its screen (DiscussionScreen -> the channel's post loader), which
 * fetches the new post at once, and no notification is shown; a push for another channel is shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushToOpenScreenTest {

    private static List<Notification> receive(String params) {
        Robolectric.setupService(ZalveroFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "New post").addData("params", params).build());
        shadowOf(Looper.getMainLooper()).idle(); // a notification is posted on the main looper
        Context ctx = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** One test: the Application registers the component factories again for each test in the same process. */
    @Test
    public void aPushForTheOpenChannelIsTakenByItsScreenAndAnotherIsNotified() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject component = LocalServer.component("channel");
        component.setEntity(EntityWrapper.create(2001, "channel"));
        ScreenModel page = new ScreenModel("content");
        page.addComponent("content", component, false);
        SessionManager.Companion.getOrCreate();
        // opened through the navigator, as the app opens a screen: the service offers the push to its current screen
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(page));
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(LocalServer.await(() -> LocalServer.shown(list, TextView.class, "Tea club message 22") != null));

        // a new post reaches the server (the screen polls only every 30 s); its push comes while the channel is open
        ZalveroApiManager.Companion.getInstance().createChannelPost(2001,
                CreateChannelPostRequest.Companion.create("Fresh leaves from the hills", null, "public")).blockingGet();
        assertEquals("taken by the screen, not notified", 0, receive("{\"component\":{\"entity\":{\"id\":2001,\"type\":\"channel\"}}}").size());
        assertTrue("the channel shows the new post", LocalServer.await(() -> LocalServer.shown(list, TextView.class, "Fresh leaves from the hills") != null));

        List<Notification> shown = receive("{\"component\":{\"entity\":{\"id\":2002,\"type\":\"channel\"}}}");
        assertEquals("another channel's push is notified", 1, shown.size());
        assertEquals("main", shown.get(0).getChannelId());
    }
}
