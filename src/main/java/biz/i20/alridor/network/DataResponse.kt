package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName
import com.google.gson.m_2

/**
 * Payload stays as an untyped m_2, so callers must interpret its shape themselves.
 */
class DataResponse : ApiResult() {
    @SerializedName("data")
    var data: m_2? = null
        private set
}
