/*
 * Maps meeting status strings to enum constants in both directions. The SerializedName annotations
 * let Gson read and write the same lowercase strings, toString returns them, and the companion
 * turns a raw string or an entity's "status" field back into a constant.
 */
package biz.i20.alridor.meeting.manager

import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

enum class MeetingStatus(val paramValue: String) {
    @SerializedName("invited")
    INVITED("invited"),

    @SerializedName("accepted")
    ACCEPTED("accepted"),

    @SerializedName("declined")
    DECLINED("declined"),

    @SerializedName("author")
    AUTHOR("author");

    override fun toString(): String = paramValue

    companion object {
        /**
         * Exact, case-sensitive match: "accepted" gives ACCEPTED, while "Accepted" or any unknown
         * value gives null.
         */
        fun fromParamValue(value: String): MeetingStatus? {
            for (entry in MeetingStatus.values()) {
                if (entry.paramValue == value) {
                    return entry
                }
            }

            return null
        }

        fun fromEntity(entry: EntityWrapper?): MeetingStatus? {
            // Gives null when the entity is null, has no status string, or holds an unrecognised
            // value.
            return entry?.getString("status")?.let(::fromParamValue)
        }
    }
}
