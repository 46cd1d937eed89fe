/*
 * Holds the id from the "data" object; data stays null when the reply lacks it.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class ItemIdResponse : ApiResult() {
    @SerializedName("data")
    var data: Item? = null

    inner class Item {
        @SerializedName("id")
        var id = 0
    }
}
