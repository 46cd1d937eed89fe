/*
 * Wraps a single MeetingStatus for Gson under the key status; equality and hashing delegate to
 * that status, so two requests match exactly when their statuses are equal.
 */
package biz.i20.alridor.event

import biz.i20.alridor.meeting.manager.MeetingStatus
import com.google.gson.annotations.SerializedName

class MeetingStatusRequest(
    @SerializedName("status")
    private val status: MeetingStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MeetingStatusRequest && status == other.status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "MeetingChangeStatusRequest(status=$status)"
    }
}
