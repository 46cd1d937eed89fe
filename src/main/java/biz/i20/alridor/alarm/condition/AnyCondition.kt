/*
 * Combines several ScheduleRegistrar implementations into one that forwards each register and
 * unregister call, synchronously or as a Single, to all of them and ORs their results. The
 * companion builds the combined registrar from a fixed set of controllers and drops any that come
 * back null. createForCurrentInstance first reads the app instance from ZalveroServerInfoStorage.
 */
package biz.i20.alridor.alarm.condition

import androidx.appcompat.app.AppCompatActivity
import biz.i20.alridor.data.myschedule2.controller.alarm.AlarmScheduler
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Runs every one of the given [conditions] and reports `true`
 * if any of them returned `true`.
 */
class AnyCondition private constructor(private val conditions: List<ScheduleRegistrar>) : ScheduleRegistrar {

    override fun registerEvent(entity: EntityWrapper): Boolean {
        // map runs every condition before the results are checked, so a true from one does not
        // skip the rest; an empty list gives false.
        return conditions.map {
            it.registerEvent(entity)
        }.any { it }
    }

    override fun registerEventAsync(entity: EntityWrapper): Single<Boolean> {
        // zip subscribes to every condition's Single and hands their results, in list order, to
        // OrReducer; an error from any of them fails the combined Single.
        return Single.zip(conditions.map {
            it.registerEventAsync(entity)
        }, zipper)
    }

    override fun unregisterEvent(entity: EntityWrapper): Boolean {
        return conditions.map {
            it.unregisterEvent(entity)
        }.any { it }
    }

    override fun unregisterEventAsync(entity: EntityWrapper): Single<Boolean> {
        return Single.zip(conditions.map {
            it.unregisterEventAsync(entity)
        }, zipper)
    }

    private val zipper: Function<Array<Any>, Boolean> = OrReducer

    companion object {
        fun create(
            context: AppCompatActivity?,
            appInstance: AppInstance,
            logoWidth: Int,
        ): ScheduleRegistrar {
            // Without the preference store and the server sync, this covers only the alarm and
            // calendar registrations.
            return AnyCondition(
                listOfNotNull(
                    AlarmScheduler.create(context ?: appContext),

                    CalendarSyncer.createIfAvailable(context, appInstance, logoWidth),
                )
            )
        }

        fun createForCurrentInstance(context: AppCompatActivity?): ScheduleRegistrar {
            val appInstance = ZalveroServerInfoStorage.toCondition()
            return createAll(context, appInstance, appInstance.settings.uniqueNumber)
        }

        fun createAll(
            context: AppCompatActivity?,
            appInstance: AppInstance,
            logoWidth: Int,
        ): ScheduleRegistrar {
            // listOfNotNull drops a null from CalendarSyncer.createIfAvailable, and a null context
            // falls back to appContext for AlarmScheduler.
            return AnyCondition(
                listOfNotNull(
                    PrefsScheduleController(appInstance, logoWidth),
                    AlarmScheduler.create(context ?: appContext),
                    CalendarSyncer.createIfAvailable(context, appInstance, logoWidth),
                    ScheduleFavoriteController.create(appInstance),
                )
            )
        }
    }


    private object OrReducer : Function<Array<Any>, Boolean> {
        /**
         * Each zipped value is cast to Boolean and ORed, e.g. [false, true, false] gives true;
         * reduce throws on an empty array.
         */
        override fun apply(t: Array<Any>): Boolean {
            return t.map {
                it as Boolean
            }.reduce { acc, s ->
                acc || s
            }
        }
    }
}
