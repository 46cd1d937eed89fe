/*
 * Pairs a speaker id with the nested speaker details found under the data key.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class Speaker (

    @SerializedName("id")
    private var id: Int = 0,

    @SerializedName("data")
    private var data: SpeakerData? = null

)
