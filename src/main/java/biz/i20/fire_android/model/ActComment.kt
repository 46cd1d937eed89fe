/*
 * Holds one comment on an act, read from JSON by Gson. Every constructor parameter has a default,
 * so Kotlin generates a no-argument constructor. Gson builds through it, and any key missing from
 * the JSON keeps its default.
 */
package biz.i20.fire_android.model

import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * emoji defaults to null, while type and comment default to an empty string but are nullable.
 * Callers of the text fields may therefore see either null or empty.
 */
class ActComment (

    @SerializedName("data_layer_id")
    private var dataLayerId: Int = 0,

    @SerializedName("platform_client_id")
    private var platformClientId: Int = 0,

    @SerializedName("profile_id")
    var profileId: Int = 0,

    @SerializedName("created")
    var created: Long = 0L,

    @SerializedName("position")
    var position: Int = 0,

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("emoji")
    var emoji: String? = null,

    @SerializedName("type")
    var type: String? = "",

    @SerializedName("comment")
    var comment: String? = ""

) : BaseResponse()
