/*
 * Lists the profile fields an API error can name, each with its JSON key and a weight that rises
 * in declaration order from 0 to 140. Gson maps values by their SerializedName, toString returns
 * the JSON key, and findByJsonName returns null for an unknown name.
 */
package app.errors

import com.google.gson.annotations.SerializedName

enum class ProfileField(val jsonName: String, val weight: Int) {
    @SerializedName("image") AVATAR("image", 0),
    @SerializedName("rolesList") ROLES_LIST("rolesList", 9),

    @SerializedName("smallImage") SMALL_AVATAR("smallImage", 10),
    @SerializedName("oldImage") OLD_AVATAR("oldImage", 20),

    @SerializedName("surName") SURNAME("surName", 30),
    @SerializedName("name") NAME("name", 40),
    @SerializedName("oldSurName") OLD_SURNAME("oldSurName", 50),
    @SerializedName("fullName") FULLNAME("fullName", 60),
    @SerializedName("dateOfBirth") BIRTHDAY("dateOfBirth", 70),
    @SerializedName("email") EMAIL("email", 80),
    @SerializedName("phone") PHONE("phone", 90),
    @SerializedName("company") COMPANY("company", 100),
    @SerializedName("profession") PROFESSION("profession", 110),
    @SerializedName("city") CITY("city", 120),
    @SerializedName("info") INFO("info", 130),
    @SerializedName("userEducation") EDUCATION("userEducation", 140);

    override fun toString(): String {
        return jsonName
    }

    companion object {
        /**
         * Runs a case-sensitive linear scan over a new values() array on every call.
         */
        fun findByJsonName(jsonName: String): ProfileField? = values().find { it.jsonName == jsonName }
    }
}
