package biz.i20.alridor.alarm.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.SettingsPreferences;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Add to schedule, the device calendar: the event goes into the user's primary calendar, is updated in place and removed. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncerTest {

    /** The device's calendar: a secondary calendar 3 and the user's primary calendar 7, events by id. */
    public static final class DeviceCalendar extends ContentProvider {
        /**
         * Static, so the test can read what the provider received without a reference to the
         * instance Robolectric creates; nothing here ever clears it.
         */
        static final Map<Long, ContentValues> events = new HashMap<>();
        /**
         * Ids are pre-incremented, so the first inserted event gets id 101.
         */
        private long next = 100;

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the URI, projection, selection and arguments. A sort order naming IS_PRIMARY
         * yields rows 7 then 3; any other sort order yields calendar 3 alone. Getting 7 back
         * therefore shows the syncer asked for primary-first order and took the first row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor calendars = new MatrixCursor(new String[] {CalendarContract.Calendars._ID});
            if (sortOrder != null && sortOrder.contains(CalendarContract.Calendars.IS_PRIMARY)) calendars.addRow(new Object[] {7L});
            calendars.addRow(new Object[] {3L});
            return calendars;
        }

        /**
         * Stores the values under the next id and returns the event URI with that id appended;
         * update and delete below read the id back from such a URI.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            events.put(++next, values);
            return ContentUris.withAppendedId(uri, next);
        }

        /**
         * Stores the values under the URI's id even when no event was there, but reports 1 row
         * only when it replaced an existing one.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return events.put(ContentUris.parseId(uri), values) == null ? 0 : 1;
        }

        /**
         * Reports 1 only when an event with that id existed and was removed.
         */
        @Override public int delete(Uri uri, String selection, String[] args) {
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }

        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void anEventIsWrittenToThePrimaryCalendarUpdatedAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Both switches are turned on, the server-side setting and the user's preference, before
        // createIfAvailable is asked for a registrar.
        SettingsManager.Companion.getCurrent().put("enableAddEventToSystemCalendar", true);
        new SettingsPreferences(app).setEventToCalendarEnabled(true);
        AppInstance instance = ZalveroServerInfoStorage.instance.toCondition();
        ScheduleRegistrar calendar = CalendarSyncer.Companion.createIfAvailable(null, instance, 1001);
        assertNotNull("the user enabled the calendar export", calendar);

        EntityWrapper event = EntityWrapper.create(11, "event");
        event.put("name", "Opening tea tasting");
        // Start and end are given in seconds; the check below expects DTSTART in milliseconds,
        // 1796277600 × 1000 = 1796277600000.
        event.put("dateStart", 1796277600L);
        event.put("dateEnd", 1796281200L);
        assertTrue(calendar.registerEvent(event));
        assertEquals(1, DeviceCalendar.events.size());
        ContentValues written = DeviceCalendar.events.values().iterator().next();
        assertEquals(7L, written.getAsLong(CalendarContract.Events.CALENDAR_ID).longValue());
        assertEquals(1796277600000L, written.getAsLong(CalendarContract.Events.DTSTART).longValue());

        event.put("name", "Tea tasting, moved");
        // Registering the same entity again must update the stored row rather than insert a second
        // one, so the map still holds one event, now with the new title.
        assertTrue(calendar.registerEvent(event));
        assertEquals("updated in place", 1, DeviceCalendar.events.size());
        assertEquals("Tea tasting, moved", DeviceCalendar.events.values().iterator().next().getAsString(CalendarContract.Events.TITLE));

        // Unregistering deletes the event by its stored id, which leaves the map empty.
        assertTrue(calendar.unregisterEvent(event));
        assertEquals(0, DeviceCalendar.events.size());
    }
}
