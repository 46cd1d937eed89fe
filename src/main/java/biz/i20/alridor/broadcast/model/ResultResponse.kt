/*
 * Wraps a ResponseWrapper reply whose "data" key holds a PushDetailed object, which is null when
 * missing.
 */
package biz.i20.alridor.broadcast.model

import app.errors.ResponseWrapper
import biz.i20.alridor.push.model.PushDetailed
import com.google.gson.annotations.SerializedName

class ResultResponse : ResponseWrapper() {
    @SerializedName("data")
    var data: PushDetailed? = null
}
