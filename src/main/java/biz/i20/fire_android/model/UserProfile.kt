/*
 * Holds a user's profile read from JSON, using the same keys as SpeakerData, but it extends
 * BaseResponse. Only avatar is publicly readable; the other fields are private vars with
 * empty-string defaults.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class UserProfile (

    @SerializedName("first_name")
    private var firstName: String = "",

    @SerializedName("last_name")
    private var lastName: String = "",

    @SerializedName("job")
    private var job: String = "",

    @SerializedName("avatar")
    val avatar: String = "",

    @SerializedName("mail")
    private var mail: String = "",

    @SerializedName("company")
    private var company: String = "",

    @SerializedName("city")
    private var city: String = ""

) : BaseResponse()
