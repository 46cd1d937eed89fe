/*
 * Holds a rating as a Float and a count as an Int, both 0 when missing.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class RatingSummary(
    @SerializedName("rating") val rating: Float = 0f,
    @SerializedName("count") val count: Int = 0
) : ApiResult()
