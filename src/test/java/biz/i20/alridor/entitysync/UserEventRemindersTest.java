package biz.i20.alridor.entitysync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * EntitySync with showPushOnUserSession on: an event linked to the signed-in user (the "user" relationship), stored by
 * the sign-in's schedule sync and the import, gets its reminder alarm (ten minutes before its start); signing out
 * (UserManager.scheduleSwitch, the profile's sign-out) removes it; the next user signed in gets his own event's alone.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEventRemindersTest {

    @Test
    public void theSignedInUsersEventGetsItsReminderUntilSignOut() throws Exception {
        AppServer server = LocalServer.start();
        long start = System.currentTimeMillis() / 1000 + 86400;
        server.getState().putEntity("tasting", JsonParser.parseString("{\"id\": 7301, \"name\": \"Oolong tasting\", \"dateStart\": "
                + start + ", \"relationships\": [{\"type\": \"user\", \"relType\": \"user\", \"identifiers\": [1]}]}").getAsJsonObject());
        server.getState().setScheduled(1, "tasting", 7301, true);
        server.getState().putEntity("tasting", JsonParser.parseString("{\"id\": 7302, \"name\": \"Matcha tasting\", \"dateStart\": "
                + (start + 3600) + ", \"relationships\": [{\"type\": \"user\", \"relType\": \"user\", \"identifiers\": [2]}]}").getAsJsonObject());
        server.getState().setScheduled(2, "tasting", 7302, true);
        SettingsManager.Companion.getInstance().put("FUNCTION_ACCESS", "[{\"key\":\"showPushOnUserSession\"}]");
        // the project grants it too (its import replaces the setting)
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString("{\"key\":\"showPushOnUserSession\"}"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));

        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        assertTrue("the reminder is set", LocalServer.await(() -> alarms.peekNextScheduledAlarm() != null));
        assertEquals((start - 600) * 1000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7301, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("EXTRA_ENTITY_ID", 0));

        UserManager.get().scheduleSwitch();
        ShadowLooper.idleMainLooper();
        assertTrue("the reminder is removed", LocalServer.await(() -> alarms.peekNextScheduledAlarm() == null));

        // another user signed in in the same process (the cached EntitySync): his own event alone gets its reminder
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        assertTrue("Sam's reminder is set", LocalServer.await(() -> alarms.peekNextScheduledAlarm() != null));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(7302, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("EXTRA_ENTITY_ID", 0));
    }
}
