/*
 * Checks that the alarm scheduler sets a broadcast alarm for an event's reminder and cancels it
 * when the event is removed. It also checks that no alarm is set when the start is too near. Each
 * test takes the application context and builds the scheduler through its factory. What was
 * scheduled is then read back through Robolectric's shadow of the alarm manager.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import biz.i20.data.database.wrapper.EntityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** Add to schedule: the reminder alarm is set ten minutes before the start, for this entity, and cancelled on removal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {

    /**
     * Builds an event entity in memory, with its start in epoch seconds as the scheduler reads it;
     * it is not saved here.
     */
    private static EntityWrapper event(int id, long startSeconds) {
        EntityWrapper entity = EntityWrapper.create(id, "event");
        entity.put("name", "Opening tea tasting");
        entity.put("dateStart", startSeconds);
        return entity;
    }

    @Test
    public void aFutureEventGetsAReminderTenMinutesAheadAndLosesItOnRemoval() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        AlarmScheduler scheduler = AlarmScheduler.Factory.create(ctx);
        // The start is one hour ahead, in seconds, so a reminder ten minutes before it still lies
        // in the future.
        long start = System.currentTimeMillis() / 1000 + 3600;
        EntityWrapper entity = event(11, start);

        assertTrue(scheduler.registerEvent(entity));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger is 600 s before the start, turned into milliseconds: for a start of S
        // seconds it is (S − 600) × 1000.
        assertEquals((start - 600) * 1000, alarm.getTriggerAtMs());
        ShadowPendingIntent pending = shadowOf(alarm.operation);
        assertTrue(pending.isBroadcast());
        Intent intent = pending.getSavedIntent();
        // The pending intent must name the event receiver explicitly and carry the entity's id,
        // type and name as extras.
        assertEquals(EventScheduleBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("EXTRA_ENTITY_ID", 0));
        assertEquals("event", intent.getStringExtra("EXTRA_ENTITY_TYPE"));
        assertEquals("Opening tea tasting", intent.getStringExtra("EXTRA_ENTITY_NAME"));

        assertTrue(scheduler.unregisterEvent(entity));
        // After unregistering no alarm is left queued, so the cancel matched the pending intent
        // that was set.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void anEventStartingWithinTenMinutesGetsNoReminder() {
        Context ctx = RuntimeEnvironment.getApplication();
        AlarmScheduler scheduler = AlarmScheduler.Factory.create(ctx);

        // Five minutes ahead falls inside the ten-minute window, so the reminder time would
        // already be past: registerEvent returns false and nothing is scheduled.
        assertFalse(scheduler.registerEvent(event(12, System.currentTimeMillis() / 1000 + 300)));
        assertNull(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }
}
