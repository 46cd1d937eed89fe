/*
 * One page of feed results, with Gson filling count and raw JSON items from data, or zero and an
 * empty list.
 */
package biz.i20.fire_android.feed.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

class FeedPage(
    @SerializedName("count") private val count: Int = 0,
    @SerializedName("data") val feedItems: List<JsonObject> = ArrayList()
) : BaseResponse()
