/*
 * Wraps a user record, with the profile nested under data plus a private id and type. data is null
 * when absent.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class UserResponse (

    @SerializedName("data")
    val data: UserProfile? = null,

    @SerializedName("id")
    private var id: Int = 0,

    @SerializedName("type")
    private var type: String = ""

) : BaseResponse()
