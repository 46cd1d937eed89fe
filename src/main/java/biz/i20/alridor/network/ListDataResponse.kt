/*
 * Response envelope on ApiResult whose "data" object holds a generic "list" and a "total". Gson
 * can build Model items only when it is given the full parameterised type. With a raw class the
 * items come back as untyped maps. Both the envelope and Data compare by value, and ApiResult's
 * own fields take no part.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class ListDataResponse<Model> : ApiResult() {
    @SerializedName("data")
    var data: Data<Model>? = null
        /**
         * Only Gson's reflection writes this. It stays null when the response has no "data" key.
         */
        private set

    /**
     * All parameters have defaults, so a no-argument constructor exists. A missing "list" stays an
     * empty ArrayList and a missing "total" stays 0.
     */
    class Data<Model>(
        @SerializedName("list")
        val list: List<Model> = ArrayList(),
        @SerializedName("total")
        private val total: Int = 0
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data<*>) return false

            return list == other.list && total == other.total
        }

        override fun hashCode(): Int {
            var result = list.hashCode()
            result = 31 * result + total
            return result
        }

        override fun toString(): String {
            return "Data(list=$list, total=$total)"
        }
    }

    /**
     * Does not call super, so two responses that differ only in inherited ApiResult state compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDataResponse<*>) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ListDataResponse(data=$data)"
    }
}
