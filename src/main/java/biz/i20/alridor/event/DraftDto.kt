/*
 * Builds the request body for a draft update, with Gson field names given by @SerializedName.
 * fromChanges always sends the final title and a null format. Each other field is passed to
 * AppUtils.changedValue with a selector applied to both the initial and the final view model.
 */
package biz.i20.alridor.event

import app.user.model.Relationship
import app.calendar.events.AppUtils
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm
import com.google.gson.annotations.SerializedName

class DraftDto(
    @SerializedName(value = "name") private val name: String? = null,
    @SerializedName(value = "info") private val info: String? = null,
    @SerializedName(value = "format") private val format: String? = null,
    @SerializedName(value = "isAllDayEvent") private val isAllDayEvent: Boolean? = null,
    @SerializedName(value = "comment") private val comment: String? = null,
    @SerializedName(value = "dateStart") private val dateStart: Long? = null,
    @SerializedName(value = "dateEnd") private val dateEnd: Long? = null,
    @SerializedName(value = "relationships") private val relationships: List<Relationship>? = null
) {
    companion object {
        fun fromChanges(initial: EventWorkshopVm, final: EventWorkshopVm): DraftDto {
            // with(AppUtils) lets changedValue be called unqualified. The date selectors use safe
            // calls, so a view model without a date yields null for those fields.
            return with(AppUtils) {
                DraftDto(
                    final.title,
                    changedValue(initial, final, { it.description }),
                    null,
                    changedValue(initial, final, { it.date?.isAllDay }),
                    changedValue(initial, final, { it.comment }),
                    changedValue(initial, final, { it.date?.start }),
                    changedValue(initial, final, { it.date?.end }),
                    changedValue(initial, final, EventWorkshopVm::buildEntities)
                )
            }
        }
    }
}
