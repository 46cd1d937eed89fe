package biz.i20.alridor.settings.model

import com.google.gson.annotations.SerializedName

/** One role that can be given on an event, by the role's id. */
data class EventRoleSettings(@SerializedName("roleId") val roleId: String = "")
