/*
 * Holds a watch position for an act, stored as the float position_ratio rather than a time. Only
 * positionRatio and type are publicly readable.
 */
package biz.i20.fire_android.model

import com.google.gson.annotations.SerializedName

class WatchPosition (

    @SerializedName("id")
    private var id: Int = 0,

    @SerializedName("act_id")
    private var actId: Int = 0,

    @SerializedName("position_ratio")
    val positionRatio: Float = 0.0F,

    @SerializedName("type")
    val type: String = ""
)
