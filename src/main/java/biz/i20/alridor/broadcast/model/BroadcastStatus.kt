/*
 * Lists the broadcast states. Each @SerializedName matches its jsonName, so Gson reads and writes
 * the same strings that toString returns.
 */
package biz.i20.alridor.broadcast.model

import com.google.gson.annotations.SerializedName

enum class BroadcastStatus(val jsonName: String) {
    @SerializedName("planned")
    PLANNED("planned"),

    @SerializedName("is_live")
    IS_LIVE("is_live"),

    @SerializedName("finished")
    FINISHED("finished"),
    @SerializedName("paused")
    PAUSED("paused"),

    ;

    override fun toString(): String {
        return jsonName
    }
}
