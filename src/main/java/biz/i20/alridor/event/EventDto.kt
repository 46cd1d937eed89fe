/*
 * Builds the request body for creating an event from the workshop view model. The status is fixed
 * at 1, and the author is the current user's uniqueNumber.
 */
package biz.i20.alridor.event

import app.user.model.Relationship
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm
import biz.i20.alridor.session.UserManager
import com.google.gson.annotations.SerializedName

class EventDto(
    @SerializedName(value = "name") private val name: String,
    @SerializedName(value = "info") private val body: String?,
    @SerializedName(value = "status") private val status: Int,
    @SerializedName(value = "user") private val authorId: Int,
    @SerializedName(value = "isAllDayEvent") private val isAllDayEvent: Boolean?,
    @SerializedName(value = "comment") private val comment: String?,
    @SerializedName(value = "format") private val format: String,
    @SerializedName(value = "dateStart") private val dateStart: Long,
    @SerializedName(value = "dateEnd") private val dateEnd: Long?,
    @SerializedName(value = "relationships") private val relationships: List<Relationship>?
) {
    companion object {
        fun fromViewModel(vm: EventWorkshopVm): EventDto {
            // The view model must have a date; otherwise !! throws a NullPointerException.
            val date = vm.date!!
            return EventDto(
                vm.title,
                vm.description.takeIf { it.isNotBlank() },
                1,
                UserManager.Companion.current.uniqueNumber,
                if (date.isAllDay) true else null,
                vm.comment.takeIf { it.isNotBlank() },
                vm.format.machineName,
                date.start,
                date.end,
                vm.buildEntities().takeIf { it.isNotEmpty() }
            )
        }
    }
}
