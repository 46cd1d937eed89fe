/*
 * Response on ApiResult where "data" is itself the array of items and "count" is a separate
 * number. Equality covers only these two fields.
 */
package biz.i20.alridor.network

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Gson can use the generated no-argument constructor, so absent
 * keys leave an empty list and 0.
 */
class ListResponse<Model>(
    @SerializedName("data")
    val data: List<Model> = ArrayList(),
    @SerializedName("count")
    val count: Int = 0
) : ApiResult() {
    // Same list as [data].
    fun getItems(): List<Model> = data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListResponse<*>) return false

        // count is compared as sent, and is never checked against data.size.
        return data == other.data && count == other.count
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "ListResponse(data=$data, count=$count)"
    }
}
