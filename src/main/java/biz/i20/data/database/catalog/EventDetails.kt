/*
 * Exposes an event's fields, each read from the wrapped entity by key on first access and then
 * cached by lazy. The base class receives both the entity and this class's own constructor.
 */
package biz.i20.data.database.catalog

import biz.i20.data.database.wrapper.EntityWrapper

class EventDetails(entity: EntityWrapper): biz.i20.data.database.catalog.EntityWrapper<EventDetails>(entity, ::EventDetails){

    val name by lazy { entity.getString("name") }

    val info by lazy { entity.getString("info") }

    val dateStart by lazy { entity.getLong("dateStart") }

    val dateEnd by lazy { entity.getLong("dateEnd") }

    val participantLimit by lazy { entity.getInt("participantLimit") }

    val participantsCount by lazy { entity.getInt("participantsCount") }

    val registrationStart by lazy { entity.getLong("registrationStart") }

    val registrationEnd by lazy { entity.getLong("registrationEnd") }

    private val registerButtonText by lazy { entity.getString("registerButtonText") }

    private val cancelButtonText by lazy { entity.getString("cancelButtonText") }

    /**
     * Unrecognised status strings come back as null, so callers must handle a missing status.
     */
    val status by lazy { Status.fromName(entity.getString("status")) }

    enum class Status(val status: String) {
        REGISTERED("registered"),
        CANCELED("canceled");

        companion object{
            /**
             * Matches on the lowercase value, so "registered" maps to REGISTERED, while
             * "Registered" or "pending" yields null.
             */
            fun fromName(name: String): Status?{
                return Status.values().find { it.status == name }
            }
        }

        override fun toString(): String {
            return status
        }
    }

    // True while the event's end date lies in the future
    fun isActive(): Boolean = entity.getDate("dateEnd") > org.threeten.bp.ZonedDateTime.now()
}
