package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/** Event settings of the project: the roles that event participants may be given, and meetings. */
data class EventSettings(
    @SerializedName("roleSettings") val roleSettings: List<EventRoleSettings> = emptyList(),
    @SerializedName("meetingSettings") val meetingSettings: MeetingSettings = MeetingSettings()
)
