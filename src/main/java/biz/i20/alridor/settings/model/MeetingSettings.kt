package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/**
 * Meeting settings of the project: the types a meeting may be given (shown as its theme) and the
 * shortest meeting in minutes.
 */
data class MeetingSettings(
    @SerializedName("meetingTypes") val meetingTypes: List<MeetingType> = emptyList(),
    @SerializedName("minutes") val minutes: Int? = null
) {
    /** One meeting type: the name shown and the machine name a meeting stores as its category. */
    data class MeetingType(
        @SerializedName("name") val name: String = "",
        @SerializedName("machineName") val machineName: String = ""
    )
}
