/*
 * Group id with an optional role list that is private to the class.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class UserGroup(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("roles")
    private val roles: List<Role>? = null
)
