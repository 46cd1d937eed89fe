/*
 * Maps "status": Gson reads "0" as INACTIVE and "1" as ACTIVE, and any other value gives null.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class StatusResponse(@SerializedName("status") val status: ActivityStatus? = null) : ApiResult() {
    enum class ActivityStatus {
        @SerializedName("0")
        INACTIVE,

        @SerializedName("1")
        ACTIVE
    }
}
