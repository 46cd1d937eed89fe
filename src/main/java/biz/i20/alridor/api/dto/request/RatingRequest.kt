/*
 * Request body carrying a single integer rating under the "rating" key.
 */
package biz.i20.alridor.api.dto.request

import com.google.gson.annotations.SerializedName

class RatingRequest(
    @SerializedName("rating")
    private val rating: Int
)
