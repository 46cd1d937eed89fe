/*
 * Handles reminder alarms by showing a notification for a scheduled entity when the conditions
 * allow it. onReceive reads the id and type extras and, when the id is positive and the
 * add-to-schedule notification setting is on, looks the entity up in the server schedule. It falls
 * back to the local store when there is no match or the server call fails. A found entity is shown
 * only if it is a favorite, or if it is linked to the current user and the session push function
 * is permitted. The notification name comes from the intent extra or, failing that, from the local
 * entity.
 */
package biz.i20.alridor.data.myschedule2.controller.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.access.RealmEntityStore
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.push.PushUtils
import biz.i20.alridor.action.message.EventReminderNotification
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.stream.MaybeModel
import biz.i20.alridor.favorites.ScheduleRepository
import biz.i20.alridor.stream.FavoritesKt.isFavorite
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

class EventScheduleBroadcastReceiver : BroadcastReceiver() {

    /**
     * A server match wins, and both a missing match and a server error lead to the same
     * synchronous local lookup, so a reminder still works offline.
     */
    private fun eventExists(id: Int, type: String): Single<MaybeModel<EntityWrapper>> {
        // Try to get it from schedule, fall back to the local db
        return queryMySchedule(id, type)
            .map { maybeModel ->
                if (!maybeModel.hasModel()) {
                    findLocalEvent(id, type)
                } else {
                    maybeModel
                }
            }
            .onErrorReturn { findLocalEvent(id, type) }
    }

    /**
     * The MaybeModel wraps null when the store has no entity of that type and id, which later
     * suppresses the notification.
     */
    private fun findLocalEvent(id: Int, type: String): MaybeModel<EntityWrapper> {
        val model = RealmEntityStore.getInstance().findEntity(type, id)

        val wrapper = model

        return MaybeModel(wrapper)
    }

    private fun queryMySchedule(id: Int, type: String): Single<MaybeModel<EntityWrapper>> {
        return ScheduleRepository.current
            .getMyScheduleFromServer()
            .map(EventMatcher(id, type))
    }

    private fun showNotification(
        ctx: Context,
        intent: Intent,
        id: Int,
        type: String
    ) {
        val name = getEntityName(intent)
        val entityInfo = ScheduledEntityInfo(id, type, name)
        val notification = EventReminderNotification.factory.fromAlarmInfo(ctx, entityInfo).buildNotification(ctx)

        PushUtils.showNotification(ctx, notification)
    }

    private fun getEntityName(intent: Intent): String {
        val id = intent.getIntExtra("EXTRA_ENTITY_ID", 0)
        val type = intent.getStringExtra("EXTRA_ENTITY_TYPE")

        // The fallback chain is the extra name, then the local entity's "name", then an empty
        // string, so the notification always receives a non-null name.
        return intent.getStringExtra("EXTRA_ENTITY_NAME")
            ?: // If no name, attempt to get it from local db
            RealmEntityStore.findEntity(type, id)?.getString("name") ?: ""
    }

    /**
     * A missing entity shows nothing; otherwise a favorite always qualifies, while a user-linked
     * entity also needs the "showPushOnUserSession" permission.
     */
    private fun showNotificationIfNeeded(ctx: Context, intent: Intent, maybeEvent: MaybeModel<EntityWrapper>) {
        val entity = maybeEvent.getModel()

        if (entity != null && (isFavorite(entity)
                    || (entity.hasLinkOfTypeWithId(
                "user",
                UserManager.get().uniqueNumber
            )
                    && PermissionChecker.INSTANCE.canUseGlobalFunction(
                "showPushOnUserSession"
            )))) {
            showNotification(ctx, intent, entity.id, entity.type)
        }
    }

    /**
     * Turns any error still left after the fallback, including one thrown by the local lookup,
     * into an empty result, so showNotificationIfNeeded simply skips it.
     */
    private object ErrorToEmpty : Function<Throwable, MaybeModel<EntityWrapper>> {
        override fun apply(it: Throwable): MaybeModel<EntityWrapper> {
            Timber.e(it, "Some error, return true")

            return MaybeModel(null)
        }
    }

    private object ErrorLogger {
        fun logError(e: Throwable?) {
            Timber.e(e)
        }
    }

    /**
     * Matches on both id and type, and the first entry in schedule order wins; no match yields an
     * empty MaybeModel.
     */
    private class EventMatcher(
        private val id: Int, private val type: String
    ) : Function<List<EntityWrapper>, MaybeModel<EntityWrapper>> {

        override fun apply(mySchedule: List<EntityWrapper>): MaybeModel<EntityWrapper> {
            val model = mySchedule.firstOrNull {
                it.id == id && it.isType(type)
            }

            return MaybeModel(model)
        }
    }

    /**
     * A missing id extra reads as 0, so the id > 0 check rejects intents without one, and a
     * missing type becomes an empty string.
     */
    override fun onReceive(ctx: Context, intent: Intent) {
        // Receive event id
        val id = intent.getIntExtra("EXTRA_ENTITY_ID", 0)
        val type = intent.getStringExtra("EXTRA_ENTITY_TYPE") ?: ""

        if (id > 0 && SettingsManager.Companion.current.isNotificationOnAddToSchedule) {

            eventExists(id, type)
                .onErrorReturn(ErrorToEmpty)
                .subscribe(
                    { showNotificationIfNeeded(ctx, intent, it) },
                    ErrorLogger::logError
                )
                .isDisposed()
        }
    }
}
