/*
 * Reads threadId and items. Because items is a List<Any>, Gson fills it with maps, lists, strings,
 * doubles or booleans.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class ThreadResponse : ApiResult() {
    @SerializedName("threadId")
    private var threadId = 0

    @SerializedName("items")
    private val items: List<Any> = ArrayList<Any>()
}
