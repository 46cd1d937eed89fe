/*
 * Gson model pairing a program id with its role ids.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class UserProgram(
    @SerializedName("programId")
    val programId: Int = 0,
    @SerializedName("roles")
    val roles: List<Int> = arrayListOf()
)
