/*
 * Wraps a scheduled message entity and exposes its text, fixed date and status as lazily cached
 * properties.
 */
package biz.i20.data.database.catalog

import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

class ScheduledMessage(entity: EntityWrapper) : biz.i20.data.database.catalog.EntityWrapper<ScheduledMessage>(entity, ::ScheduledMessage) {
    val message by lazy { entity.getString("message") }
    val fixedDate by lazy { entity.getLong("fixedDate") }
    private val sentOn by lazy { entity.getLong("sent_on") }
    val status by lazy { MessageStatus.fromMachineName(entity.getString("status")) }

    /**
     * Each constant holds its machine name twice: once for fromMachineName lookups on entity text,
     * and once as the Gson SerializedName used when the enum is read or written as JSON.
     */
    enum class MessageStatus(val machineName: String) {
        @SerializedName("planned")
        PLANNED("planned"),
        @SerializedName("sent")
        SENT("sent"),
        @SerializedName("postponed")
        POSTPONED("postponed")
        ;

        companion object {
            /**
             * Unknown status text gives null rather than a default constant.
             */
            fun fromMachineName(machineName: String): MessageStatus? {
                return values().find { it.machineName == machineName }
            }
        }
    }
}
