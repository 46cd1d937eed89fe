/*
 * JSON education entry; "from"/"to" map to admissionYear/graduationYear, each field nullable,
 * defaulting to 0.
 */
package app.user.model

import com.google.gson.annotations.SerializedName

data class UserEducation(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("education")
    val education:Int? = 0,
    @SerializedName("from")
    val admissionYear:Int? = 0,
    @SerializedName("to")
    val graduationYear:Int? = 0
)
