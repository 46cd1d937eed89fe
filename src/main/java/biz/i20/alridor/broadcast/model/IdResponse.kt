/*
 * Exposes the id inside the "data" object of a ResponseWrapper reply.
 */
package biz.i20.alridor.broadcast.model

import app.errors.ResponseWrapper
import com.google.gson.annotations.SerializedName

class IdResponse : ResponseWrapper() {
    @SerializedName("data")
    private var data: Data? = null
    /**
     * Throws NullPointerException when the reply had no data object.
     */
    val id: Int
        get() = data!!.id

    class Data {
        @SerializedName("id")
        var id = 0
    }
}
