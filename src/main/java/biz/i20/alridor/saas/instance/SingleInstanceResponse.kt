/*
 * Gson model of a response whose data key holds one instance record.
 */
package biz.i20.alridor.saas.instance

import app.errors.ResponseWrapper
import com.google.gson.annotations.SerializedName

class SingleInstanceResponse : ResponseWrapper() {
    @SerializedName("data")
    var data: InstanceInfoServer? = null
        private set
}
