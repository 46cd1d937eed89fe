/*
 * Gson model of a user API response, with the user record nested under the JSON key data and the
 * response also carrying whatever ApiResult holds. Every constructor property has a default, so a
 * key missing from the JSON leaves an empty string, zero or empty list. The nested lists reuse the
 * other models for points, program roles, groups, education and relationships.
 */
package app.user.model

import app.calendar.events.AppUtils
import biz.i20.data.database.catalog.SocialLink
import biz.i20.data.database.profile.AdvancedRelationship
import com.google.gson.annotations.SerializedName

/**
 * userInfo defaults to an empty UserInfo, so a response without data yields id 0 and blank fields.
 */
class UserResponse(
    @SerializedName("data")
    val userInfo: UserInfo = UserInfo()
) : ApiResult() {
    /**
     * Some Kotlin names differ from their JSON keys, such as imageUrl becoming avatar and
     * dateOfBirth becoming serverDateOfBirth. birthDate is declared in the body, so it is left out
     * of equals, hashCode, copy and toString, and it is parsed again on every read instead of
     * being stored.
     */
    data class UserInfo(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("username")
        val username: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("imageUrl")
        val avatar: String = "",
        @SerializedName("oldImageUrl")
        val oldAvatar: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("surName")
        val surName: String = "",
        @SerializedName("oldSurName")
        val oldSurName: String = "",
        @SerializedName("info")
        val info: String = "",
        @SerializedName("company")
        val company: String = "",
        @SerializedName("profession")
        val profession: String = "",
        @SerializedName("city")
        val city: String = "",
        @SerializedName("phone")
        val phone: String = "",
        @SerializedName("fullName")
        val fullName: String = "",
        @SerializedName("dateOfBirth")
        val serverDateOfBirth: String = "",
        @SerializedName("programAccess")
        val programAccess: List<Int> = arrayListOf(),
        @SerializedName("programPaid")
        val programPaid: List<Int> = arrayListOf(),
        @SerializedName("uniqueNumber")
        val uniqueUserNumber: Int? = 0,
        @SerializedName("roles")
        val roles: List<Int> = arrayListOf(),
        @SerializedName("groups")
        val groups: List<UserGroup> = arrayListOf(),
        @SerializedName("programRoles")
        val programRoles: List<UserProgram> = arrayListOf(),
        @SerializedName("userEducation")
        val education: List<UserEducation> = arrayListOf(),
        @SerializedName("points")
        val points: List<UserPoints> = arrayListOf(),
        @SerializedName("relationships")
        val relationships: List<Relationship> = arrayListOf(),
        @SerializedName("socialLinks")
        val socialLinks: List<SocialLink> = arrayListOf(),
        @SerializedName("advancedRelationship")
        val advancedRelationship: List<AdvancedRelationship> = arrayListOf()
    ) {
        // Parsed form of the date-of-birth string sent by the server
        val birthDate: org.threeten.bp.LocalDate?
            get() = AppUtils.parseDate(serverDateOfBirth)
    }
}
