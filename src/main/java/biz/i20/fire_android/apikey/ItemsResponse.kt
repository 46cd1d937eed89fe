/*
 * Generic list response holding a count and items of type T besides the inherited error.
 */
package biz.i20.fire_android.apikey

import com.google.gson.annotations.SerializedName

open class ItemsResponse<T>(
    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("data")
    val data: List<T> = mutableListOf()
) : BaseResponse()
