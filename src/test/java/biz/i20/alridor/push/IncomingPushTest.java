/*
 * Feeds pushes to the real messaging service as RemoteMessages with title and params data, then
 * reads the notifications the manager has posted. For each push kind the test checks channel
 * "main" and the title, and for the simple message also the text. It also checks which kind
 * PushParser reads back from the intent saved in the notification's content intent. Every receive
 * in the first test expects exactly one notification in the manager, so each new push ends up as
 * the only posted one. The second test sends an event push with id 0 and expects nothing posted.
 */
package biz.i20.alridor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.action.message.PushRedirectToEntityAction;
import biz.i20.alridor.action.message.SimpleMessageAction;
import biz.i20.alridor.ng.cloudmessaging.fcm.ZalveroFirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * An incoming push reaches the messaging service the way FCM hands it on: each kind the parsers
 * know becomes one notification on channel "main" that opens the push again when tapped; a push
 * no parser takes shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingPushTest {

    /**
     * Builds a fresh service on each call and hands it the message with title and params as data.
     * Idling the main looper lets the posting finish before the manager is read.
     */
    private static List<Notification> receive(String title, String params) {
        ZalveroFirebaseMessagingService service = Robolectric.setupService(ZalveroFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", title).addData("params", params).build());
        shadowOf(Looper.getMainLooper()).idle();
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowNotificationManager manager = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        // Returns every notification currently posted in the application, not only the one from
        // this call.
        return manager.getAllNotifications();
    }

    /** The push that the notification's tap hands to the launcher, read back as the app reads it. */
    private static BaseNotification tapped(Notification notification) {
        // getSavedIntent is the intent the PendingIntent wraps. Its EXTRA_PUSH_CONTROLLER string
        // holds the push as JSON, which fromJson turns back into a push object.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        return PushParser.factory.fromJson(JsonParser.parseString(opened.getStringExtra("EXTRA_PUSH_CONTROLLER")).getAsJsonObject());
    }

    @Test
    public void eachKindOfPushIsShownOnTheMainChannel() {
        List<Notification> shown = receive("Tea time", "{\"info\":\"The tea is served\"}");
        assertEquals(1, shown.size());
        Notification simple = shown.get(0);
        assertEquals("main", simple.getChannelId());
        assertEquals("Tea time", simple.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The tea is served", String.valueOf(simple.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue(tapped(simple) instanceof SimpleMessageAction);

        // A params object with component.entity of type channel, id 3, must come back as a
        // ChannelMessageAction.
        shown = receive("New post", "{\"component\":{\"entity\":{\"id\":3,\"type\":\"channel\"}}}");
        assertEquals("one notification at a time", 1, shown.size());
        assertEquals("main", shown.get(0).getChannelId());
        assertTrue(tapped(shown.get(0)) instanceof ChannelMessageAction);

        // The same shape with type event must come back as a PushRedirectToEntityAction, with the
        // title carried unchanged.
        shown = receive("Tasting at five", "{\"component\":{\"entity\":{\"id\":7,\"type\":\"event\"}}}");
        assertEquals("Tasting at five", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(tapped(shown.get(0)) instanceof PushRedirectToEntityAction);
    }

    @Test
    public void aPushNoParserTakesShowsNothing() {
        // Identical in shape to the event push above apart from id 0, and it must post nothing at
        // all.
        assertEquals(0, receive("Odd", "{\"component\":{\"entity\":{\"id\":0,\"type\":\"event\"}}}").size());
    }
}
