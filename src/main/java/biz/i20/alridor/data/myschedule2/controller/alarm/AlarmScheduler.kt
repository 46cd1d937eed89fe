/*
 * AlarmScheduler turns an entity's start time into a one-shot wake-up alarm that broadcasts to
 * EventScheduleBroadcastReceiver ten minutes before the start, and can cancel that alarm again.
 * computeTriggerMillis takes the first asset summary start or else the "dateStart" field, and
 * create obtains the AlarmManager from a Context. Registering and unregistering both build the
 * PendingIntent the same way, keyed by entity id, so a cancel matches the alarm set earlier. The
 * async variants do the work at once and wrap the Boolean in a Single.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import biz.i20.alridor.alarm.condition.ScheduleRegistrar
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Single
import kotlin.collections.firstOrNull
import org.threeten.bp.ZonedDateTime

/**
 * Wrapper around AlarmManager which schedules events for notifications.
 */
class AlarmScheduler private constructor(
    private val alarmManager: AlarmManager,
    private val context: Context
) : ScheduleRegistrar {

    /**
     * Creates [AlarmScheduler] instances.
     */
    companion object Factory {

        /**
         * Returns null once the reminder moment has passed; for example, a 14:00 start gives
         * 13:50, and if it is now 13:55 no trigger time results.
         */
        private fun computeTriggerMillis(
            entity: EntityWrapper
        ): Long? {
            val nextDate = (entity.getAssetSummary()
                ?.firstOrNull()
                ?.start
                ?: entity.getDate("dateStart"))
            // Subtract the reminder lead time
                .minusMinutes(10)
            // Only accept future dates.
                .takeIf {
                    it > ZonedDateTime.now()
                }

            // toEpochSecond drops sub-second precision, and multiplying by 1000 gives the
            // milliseconds that AlarmManager expects.
            return nextDate?.toEpochSecond()?.times(1000)
        }

        fun create(
            ctx: Context
        ): AlarmScheduler {
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            return AlarmScheduler(alarmManager, ctx)
        }
    }

    /**
     * The let block only runs when a trigger time exists, and it yields Unit, so true means an
     * alarm was set and false means the start was too near or already past.
     */
    private fun registerEventSync(entity: EntityWrapper): Boolean {
        val triggerTime = computeTriggerMillis(entity)

        return triggerTime?.let {
            val alarmReceived = createPendingIntent(entity)

            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                alarmReceived
            )
        } != null
    }

    /**
     * entity.id is the request code, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
     * matching PendingIntent; AlarmManager.set with the same PendingIntent replaces any earlier
     * alarm for it.
     */
    private fun createPendingIntent(entity: EntityWrapper): PendingIntent {
        val entityInfo = ScheduledEntityInfo(entity)

        val intentParent = Intent(context, EventScheduleBroadcastReceiver::class.java)
            .putExtra("EXTRA_ENTITY_ID", entityInfo.getId())
            .putExtra("EXTRA_ENTITY_TYPE", entityInfo.getType())
            .putExtra("EXTRA_ENTITY_NAME", entityInfo.getName())

        return PendingIntent.getBroadcast(
            context,
            entity.id,
            intentParent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Rebuilds the matching PendingIntent only to cancel it, and reports true whether or not an
     * alarm was pending.
     */
    private fun unregisterEventSync(entity: EntityWrapper): Boolean {
        val alarmReceived = createPendingIntent(entity)

        alarmManager.cancel(alarmReceived)

        return true
    }

    override fun registerEvent(entity: EntityWrapper): Boolean {
        return registerEventSync(entity)
    }

    /**
     * The alarm is set on the calling thread before the Single exists, so subscribers only receive
     * the stored result.
     */
    override fun registerEventAsync(entity: EntityWrapper): Single<Boolean> {
        return registerEvent(entity)
            .let {
                Single.just(it)
            }
    }

    override fun unregisterEvent(entity: EntityWrapper): Boolean {
        return unregisterEventSync(entity)
    }

    override fun unregisterEventAsync(entity: EntityWrapper): Single<Boolean> {
        return unregisterEvent(entity)
            .let {
                Single.just(it)
            }
    }
}
