/*
 * Holds a speaker's personal and work details read from JSON. Every field is private with an
 * empty-string default, so an absent key yields an empty string and no outside code reads these
 * values directly.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class SpeakerData (

    @SerializedName("first_name")
    private var firstName: String = "",

    @SerializedName("last_name")
    private var lastName: String = "",

    @SerializedName("job")
    private var job: String = "",

    @SerializedName("avatar")
    private var avatar: String = "",

    @SerializedName("mail")
    private var mail: String = "",

    @SerializedName("company")
    private var company: String = "",

    @SerializedName("city")
    private var city: String = ""

)
