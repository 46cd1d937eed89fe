/*
 * Mirrors app entities into the Android system calendar through the CalendarContract provider,
 * keeping each entity's provider event id in CalendarEventIdsStorage so later calls update or
 * delete that same event. The synchronous methods act only when read and write calendar
 * permissions are already granted. The async variants first ask for the permissions through
 * RxPermissions when an activity is present, then run the same work. Instances come only from
 * createIfAvailable, which returns null unless both the app config and the user setting allow
 * calendar export.
 */
package biz.i20.alridor.alarm.condition

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.favorites.calendar.CalendarEventIdsStorage
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.settings.SettingsPreferences
import biz.i20.data.database.wrapper.EntityWrapper
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

class CalendarSyncer private constructor(private val activity: AppCompatActivity?,
                                         private val appInstance: AppInstance,
                                         private val accountId: Int) : ScheduleRegistrar {

    /**
     * Activity when given, else the application context; only its content resolver is used here.
     */
    private val ctx = activity ?: getAppContext().applicationContext
    /**
     * Per-account map from entity to provider event id; the code below treats 0 as "no stored id".
     */
    private val calendarIdStore = CalendarEventIdsStorage(accountId, appInstance)

    /**
     * Emits false without calling f when permission is refused; otherwise emits f's result.
     */
    private fun requestPermissionThen(e: EntityWrapper,
            f: (EntityWrapper) -> Boolean) =
        requestPermission()
            .map { if (it) f(e) else false }

    /**
     * Never prompts: without granted permissions it returns false at once.
     */
    override fun registerEvent(e: EntityWrapper): Boolean =
            if (hasCalendarPermission()) createOrUpdateInCalendar(e)
            else false

    override fun registerEventAsync(e: EntityWrapper): Single<Boolean> =
            requestPermissionThen(e, this::createOrUpdateInCalendar)

    override fun unregisterEvent(e: EntityWrapper): Boolean =
            if (hasCalendarPermission()) deleteEventFromCalendar(e)
            else false

    override fun unregisterEventAsync(e: EntityWrapper): Single<Boolean> =
            requestPermissionThen(e, this::deleteEventFromCalendar)

    /**
     * Checked on the app context, so it works with or without an activity; true only if every
     * entry of CALENDAR_PERMISSIONS is granted.
     */
    private fun hasCalendarPermission() = getAppContext()
            .run {
                CALENDAR_PERMISSIONS.all { PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, it) }
            }


    private fun createOrUpdateInCalendar(e: EntityWrapper): Boolean {
        // Entity times are seconds and the provider wants milliseconds, e.g. 90 becomes 90000.
        val dateStart = e.getLong("dateStart") * 1000L
        val dateEnd = e.getLong("dateEnd") * 1000L
        val title = e.getString("name")
        val desc = e.getString("info")
        // The ALL_DAY column takes an integer flag rather than a boolean.
        val isAllDayEvent = if (e.getBoolean("isAllDayEvent"))
            1
        else
            0

        val eventContentValues = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, dateStart)
            put(CalendarContract.Events.DTEND, dateEnd)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, desc)
            put(CalendarContract.Events.ALL_DAY, isAllDayEvent)
            // Queries the provider again on every create or update.
            put(CalendarContract.Events.CALENDAR_ID, writableCalendarId())
            // Uses the device's current zone at sync time, not a zone from the entity.
            put(CalendarContract.Events.EVENT_TIMEZONE,
                    ZonedDateTime.now().zone.id)
        }

        val contentUri = CalendarContract.Events.CONTENT_URI

        // An entity with entityId 0 skips the lookup and always gets a new event.
        val calendarId = if (e.entityId != 0) calendarIdStore.getId(e)
        else 0L

        if (calendarId != 0L) {
            val eventUri = ContentUris.withAppendedId(contentUri, calendarId)
            // Zero updated rows means no event matches the stored id any more, so a fresh one is
            // inserted and its new id replaces the old.
            if (ctx.contentResolver.update(eventUri, eventContentValues, null, null) == 0)
                insertEvent(ctx, e, contentUri, eventContentValues)
        }
        else {
            insertEvent(ctx, e, contentUri, eventContentValues)
        }

        // Reached on every path, even when the insert yields no id.
        return true
    }

    /**
     * The user's primary calendar when the provider marks one, else the first one the app may
     * write to; 3 only when the provider lists none.
     */
    private fun writableCalendarId(): Long =
        ctx.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
            arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()),
            "${CalendarContract.Calendars.IS_PRIMARY} DESC")
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: 3L

    /**
     * Returns false when nothing is stored; otherwise deletes the row and clears the mapping,
     * returning true whatever count delete reports.
     */
    private fun deleteEventFromCalendar(e: EntityWrapper): Boolean {
        val idInCalendarFromStorage = calendarIdStore.getId(e)

        if (idInCalendarFromStorage == 0L) return false

        val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, idInCalendarFromStorage)
        ctx.contentResolver.delete(eventUri, null, null)

        calendarIdStore.clearEntry((e))

        return true
    }

    private fun insertEvent(ctx: Context, e: EntityWrapper,
                            uri: Uri, contentValues: ContentValues) {


        // The new event id is the last path segment of the returned URI; a null URI gives 0, which
        // is logged instead of stored.
        val calendarId: Long = ctx.contentResolver.insert(uri, contentValues)
                ?.lastPathSegment
                ?.let { it.toLong() } ?: 0L

        if (calendarId == 0L) timber.log.Timber.e("Скорее всего эта ошибка не произойдет никогда, не ясно, какой кейс может к этому привести. Если воспроизведется, то придется фиксить")
        else calendarIdStore.putId(e, calendarId)

    }

    /**
     * Granted permissions resolve true with no prompt; without an activity RxPermissions cannot
     * prompt, so false; else the single combined grant result becomes a Single.
     */
    private fun requestPermission() = when {
        hasCalendarPermission() -> Single.just(true)
        activity == null -> Single.just(false)
        else -> RxPermissions(activity).request(*CALENDAR_PERMISSIONS.toTypedArray())
            .take(1L)
            .firstOrError()


    }

    companion object {

        /**
         * Both must be granted for hasCalendarPermission to pass, and both are requested together.
         */
        private val CALENDAR_PERMISSIONS = listOf(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR)


        /**
         * Returns null unless the instance config and the user preference both enable export, so
         * callers skip calendar sync entirely.
         */
        fun createIfAvailable(activity: AppCompatActivity?, appInstance: AppInstance,
                              accountId: Int): CalendarSyncer? {
            val ctx = activity ?: getAppContext().applicationContext

            return if (appInstance.configStore.isEnableAddEventToSystemCalendar &&
                    SettingsPreferences(ctx).isEventToCalendarEnabled()) {
                CalendarSyncer(activity, appInstance, accountId)
            } else null
        }
    }
}
