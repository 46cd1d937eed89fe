/*
 * Runs the reminder from start to finish. The add-to-schedule notification setting is turned on,
 * and the event is saved and made a favourite. Its alarm is then registered and fired by sending
 * the scheduled pending intent directly. The test polls the notification manager's shadow until
 * exactly one notification naming the event has been posted.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Add to schedule, the reminder itself: when the alarm of a favourite event goes off, a notification names the event. */
@RunWith(RobolectricTestRunner.class)
public class EventReminderTest {

    @Test
    public void theAlarmOfAFavouriteEventShowsItsReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns the setting on in the shared current settings before anything is scheduled.
        SettingsManager.Companion.getCurrent().setNotificationOnAddToSchedule(true);
        EntityWrapper event = EntityWrapper.create(11, "event");
        event.put("name", "Opening tea tasting");
        event.put("dateStart", System.currentTimeMillis() / 1000 + 3600);
        // The event is stored and made a favourite before its alarm is set, which is the
        // favourite-event case this test covers.
        event.save();
        FavoritesKt.putFavorite(event, true);

        AlarmScheduler.Factory.create(app).registerEvent(event);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // send() delivers the broadcast at once instead of waiting an hour for the trigger time.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the schedule is asked of the server first, then of the local store
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            // Each round runs the main looper's posted work and then sleeps, so work on other
            // threads can finish. There are at most 100 rounds of 50 ms, about five seconds, and
            // the assertions run after that either way.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected, and the name may be in either its text or its
        // title, so both are checked.
        assertEquals(1, shown.size());
        assertEquals(true, String.valueOf(shadowOf(shown.get(0)).getContentText()).contains("Opening tea tasting")
                || String.valueOf(shadowOf(shown.get(0)).getContentTitle()).contains("Opening tea tasting"));
    }
}
