package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * Payload stays as an untyped JsonObject, so callers must interpret its shape themselves.
 */
class DataResponse : ApiResult() {
    @SerializedName("data")
    var data: JsonObject? = null
        private set
}
