/*
 * Drives the push pipeline without the messaging service. PushParser builds the push from an
 * Intent with title and params extras, the push builds its notification, and PushUtils posts it.
 * The tap intent is then parsed back with fromJson. setUp creates and attaches the app delegate by
 * hand before each test. The test covers a channel push, an entity push, a simple message, an
 * alarm-built event reminder that round-trips without being posted, and two inputs that parse to
 * null.
 */
package biz.i20.alridor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.action.message.EventReminderNotification;
import biz.i20.alridor.action.message.PushRedirectToEntityAction;
import biz.i20.alridor.action.message.SimpleMessageAction;
import biz.i20.alridor.application.AlriDorFactory;
import biz.i20.alridor.application.ZalveroConfig;
import biz.i20.alridor.data.myschedule2.controller.alarm.ScheduledEntityInfo;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each kind of push: its parser is picked from the push's extras (as the launcher and the messaging
 * service do; the Firebase service itself can't be built under Robolectric), the notification is
 * posted, and its tap carries it to the launcher as JSON that parses back to the same kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    /**
     * Application from RuntimeEnvironment, shared by the helpers as the context for building and
     * posting.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Created by hand because @Config makes Robolectric run a plain Application, so nothing
        // else sets up the delegate before the tests.
        AlriDorFactory.instance.createDelegate(app, new ZalveroConfig("1.8.7", 17, "org.zalvero.teahouse", "teahouse"))
                .attachBaseContext(app);
    }

    private Notification receive(String title, String params) {
        // fromIntent picks the parser from the extras and returns null for an unknown kind, as the
        // final asserts show. A null here would throw on buildNotification.
        BaseNotification push = PushParser.factory.fromIntent(new Intent().putExtra("title", title).putExtra("params", params));
        PushUtils.INSTANCE.showNotification(app, push.buildNotification(app));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked on every call, so after the three pushes of the test the manager must still hold
        // exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** What the launcher reads back from the notification's tap. */
    private static BaseNotification tapped(Notification notification) {
        // The intent inside the tap's PendingIntent; its EXTRA_PUSH_CONTROLLER string is the push
        // serialised as JSON.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return PushParser.factory.fromJson(JsonParser.parseString(tap.getStringExtra("EXTRA_PUSH_CONTROLLER")).getAsJsonObject());
    }

    @Test
    public void eachPushKindIsParsedShownAndCarriedToTheLauncher() {
        Notification channel = receive("New post", "{\"component\":{\"entity\":{\"id\":5,\"type\":\"channel\"}}}");
        assertEquals("New post", channel.extras.getString(Notification.EXTRA_TITLE));
        ChannelMessageAction channelPush = (ChannelMessageAction) tapped(channel);
        // The id 5 from params component.entity must survive the JSON round trip as the channel
        // id.
        assertEquals(5, channelPush.getChannelId());

        Notification entity = receive("Concert moved", "{\"component\":{\"entity\":{\"id\":12,\"type\":\"event\"}}}");
        assertEquals("Concert moved", entity.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(tapped(entity) instanceof PushRedirectToEntityAction);

        Notification message = receive("Teahouse", "{\"info\":\"Tea is served\"}");
        assertEquals("Tea is served", message.extras.getString(Notification.EXTRA_TEXT));
        SimpleMessageAction simple = (SimpleMessageAction) tapped(message);
        // The info field of params becomes both the notification's text and the parsed push's
        // message.
        assertEquals("Tea is served", simple.getMessage());

        // The event reminder comes from the schedule's alarm, not from a push.
        EventReminderNotification reminder = EventReminderNotification.factory.fromAlarmInfo(app,
                new ScheduledEntityInfo(11, "event", "Opening tea tasting"));
        // The reminder is built but never posted, so receive's one-notification check is not
        // involved. Its tap JSON must still parse back to an EventReminderNotification.
        EventReminderNotification reminded = (EventReminderNotification) tapped(reminder.buildNotification(app));
        assertEquals(reminder.getMessage(), reminded.getMessage());
        // The message includes the scheduled entity's name given to ScheduledEntityInfo.
        assertTrue(reminded.getMessage().contains("Opening tea tasting"));

        // A push of no known kind is none.
        assertNull(PushParser.factory.fromIntent(new Intent().putExtra("title", "?").putExtra("params", "{}")));
        // A JSON push whose PARAM_TYPE names no known kind parses to null, just as params {} does
        // through fromIntent above.
        assertNull(PushParser.factory.fromJson(JsonParser.parseString("{\"PARAM_TYPE\":\"OTHER\"}").getAsJsonObject()));
    }
}
