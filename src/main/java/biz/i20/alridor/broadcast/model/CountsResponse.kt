/*
 * Wraps the counters under "data", each 0 when missing. isFiredByMyself is an Int, not a Boolean,
 * so it has to be compared as a number.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class CountsResponse(@SerializedName("data") val data: Data = Data()) : ApiResult() {
    data class Data(
            @SerializedName("countAllPeople") val countAllPeople: Int = 0,
            @SerializedName("countMyLabels") val countMyLabels: Int = 0,
            @SerializedName("countAllLabels") val countAllLabels: Int = 0,
            @SerializedName("isFiredByMyself") val isFiredByMyself: Int = 0
    )
}
