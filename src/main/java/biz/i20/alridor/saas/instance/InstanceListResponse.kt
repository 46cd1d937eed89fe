/*
 * Gson model of a list response whose data key holds the instance records. Equality and hashing
 * use only that list and nothing inherited from ResponseWrapper.
 */
package biz.i20.alridor.saas.instance

import app.errors.ResponseWrapper
import com.google.gson.annotations.SerializedName

class InstanceListResponse : ResponseWrapper() {

    /**
     * Null when the data key is absent, and an empty list when the server sends none.
     */
    @SerializedName("data")
    var instances: List<InstanceInfoServer>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstanceListResponse) return false

        if (instances != other.instances) return false

        return true
    }

    override fun hashCode(): Int {
        return instances?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ZalveroInstanceResponse(data=$instances)"
    }


}
