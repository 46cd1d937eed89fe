/*
 * Returns a list of event ids and nextEventId; nextEventId is -1 and events is null when their
 * keys are absent.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class EventsResponse(
    @SerializedName("nextEventId")
    val nextEventId: Int = -1,
    @SerializedName("events")
    val events: List<Int>? = null
) : ApiResult()
