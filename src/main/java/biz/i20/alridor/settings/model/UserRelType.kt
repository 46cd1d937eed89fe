package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/** A kind of relation between users, with the label shown for it. */
class UserRelType(
    @SerializedName("machineName") val machineName: String = "",
    @SerializedName("label") val label: String = ""
)
