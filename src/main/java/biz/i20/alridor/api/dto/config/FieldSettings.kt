package biz.i20.alridor.api.dto.config

import com.google.gson.annotations.SerializedName

/**
 * One field of the user profile as the project configures it: its key, label, default value and
 * whether it is shown and marked.
 */
class FieldSettings(
    @SerializedName("key") var key: String = "",
    @SerializedName("label") val label: String = "",
    @SerializedName("defaultValue") val defaultValue: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean = true,
    @SerializedName("isFlagged") val isFlagged: Boolean = false
) {
    /** The profile field the settings are for. */
    val name: String
        get() = key
}
