/*
 * Holds one active broadcast as Gson parses it; the JSON key "room" fills roomId, and the other
 * keys match their property names.
 */
package biz.i20.alridor.broadcast.model

import com.google.gson.annotations.SerializedName

data class ActiveBroadcast(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("status")
    var status: BroadcastStatus? = null,
    @SerializedName("actId")
    var actId: Int = 0,
    @SerializedName("room")
    var roomId: Int = 0,
)
