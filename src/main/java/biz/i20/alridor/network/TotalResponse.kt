/*
 * Response on ApiResult that exposes a single count at data.total. data is null when "data" is
 * absent, and total is 0 when its key is missing. It has no equals override, so comparison is by
 * identity.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class TotalResponse : ApiResult() {

    class TotalData {
        @SerializedName("total")
        var total: Int = 0
            private set
    }

    @SerializedName("data")
    var data: TotalData? = null
        private set
}
