/*
 * Builds the user's schedule from server entries, imported through the query factory, followed by
 * the locally stored favorite meetings and events that the server did not return. When the server
 * path fails, only the local meetings and events are returned.
 */
package biz.i20.alridor.favorites

import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.util.cache2.ZalveroInstanceCache
import biz.i20.data.database.wrapper.EntityWrapper
import io.reactivex.Single

class ScheduleRepository(
    zalveroInstance: AppInstance
) {

    private val appInstance: AppInstance = zalveroInstance
    private val api = zalveroInstance.dataStore

    private val client = zalveroInstance.client


    /**
     * onErrorReturn also covers failures in the merge step, not only in the network call.
     */
    fun getMySchedule(): Single<List<EntityWrapper>> =
        getMyScheduleFromServer()
            .map { replenishServerScheduleWithLocalSchedule(it) }
            .onErrorReturn { getMyScheduleLocal() }


    /**
     * Each response item is read as a JSON object and imported (and saved) with the empty string as
     * the importer's type argument.
     */
    fun getMyScheduleFromServer(): Single<List<EntityWrapper>> =
        api
            .getMySchedule()
            .map { response -> appInstance.queryFactory.updateEntities(response.data.map { it.getAsJsonObject() }, "", true) }
            .map { it.map { EntityWrapper(it) } }

    /**
     * Keeps only "meeting" and "event" entries, meetings first; any missing group becomes empty
     * and all other types are dropped.
     */
    private fun getMyScheduleLocal(): List<EntityWrapper> =
        FavoritesRepository
            .INSTANCE
            .getEntriesGrouped()
            .groupBy { it.entityType }
            .let { list ->
                (list["meeting"] ?: listOf()) + (list["event"] ?: listOf())
            }

    // Server entries come first; local entries the server already returned are dropped.
    private fun replenishServerScheduleWithLocalSchedule(
            list: List<EntityWrapper>): List<EntityWrapper> =
        getMyScheduleLocal()
            .toMutableList()
            .run {
                // Each server entity removes at most the first matching local entry, e.g. local
                // [A, B] and server [A] give [A from server, B].
                list.forEach { entity ->
                    firstOrNull { it.isSameEntity(entity) }
                        ?.let {
                            this.remove(it)
                        }
                }
                list + this
            }

    /**
     * The companion builds repositories per AppInstance through ZalveroInstanceCache.
     */
    companion object : ZalveroInstanceCache<ScheduleRepository>({ s -> ScheduleRepository(s) })


}
