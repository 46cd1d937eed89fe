/*
 * Builds a JSON request body that wraps one user profile under the "user" key, with every field
 * mapped to its JSON name through Gson's @SerializedName. The outer class and the nested UserInfo
 * both get value equality, a matching hashCode and a toString that lists every field. All fields
 * are private and set only through the constructor, so once an instance is built its data is
 * reached only through serialization, equals, hashCode or toString.
 */
package biz.i20.alridor.event

import app.user.model.Relationship
import app.user.model.UserEducation
import biz.i20.data.database.catalog.SocialLink
import com.google.gson.annotations.SerializedName

/**
 * Defaults to a null user. Under Gson's default settings null fields are left out, so a request
 * built with no argument serializes to an empty object.
 */
class UserInfoRequest(
    @SerializedName("user")
    private val user: UserInfo? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfoRequest) return false

        return user == other.user
    }

    override fun hashCode(): Int {
        // A null user hashes to 0, which keeps hashCode consistent with equals when both sides
        // hold null.
        return user?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UserInfoRequest(user=$user)"
    }

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor. Strings
     * default to null, serverDateOfBirth to an empty string, userEducation to an empty list, and
     * socialLinks and relationships to null. Under Gson's defaults the null fields are dropped,
     * but the empty date and the empty list are always written. The property serverDateOfBirth
     * goes out under the key "dateOfBirth".
     */
    class UserInfo(
        @SerializedName("username")
        private val username: String? = null,
        @SerializedName("email")
        private val email: String? = null,
        @SerializedName("info")
        private val info: String? = null,
        @SerializedName("name")
        private val name: String? = null,
        @SerializedName("surName")
        private val surName: String? = null,
        @SerializedName("oldSurName")
        private val oldSurName: String? = null,
        @SerializedName("fullName")
        private val fullName: String? = null,
        @SerializedName("phone")
        private val phone: String? = null,
        @SerializedName("company")
        private val company: String? = null,
        @SerializedName("profession")
        private val profession: String? = null,
        @SerializedName("city")
        private val city: String? = null,
        @SerializedName(
            value = "dateOfBirth"
        )
        private val serverDateOfBirth: String = "",
        @SerializedName("userEducation")
        private val userEducation: List<UserEducation> = emptyList(),
        @SerializedName("socialLinks")
        private val socialLinks: List<SocialLink>? = null,
        @SerializedName("relationships")
        private val relationships: List<Relationship>? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserInfo) return false

            // Compares all fifteen fields. Lists are compared with List.equals, so element order
            // matters and each element type's own equals decides.
            return username == other.username &&
                    email == other.email &&
                    info == other.info &&
                    name == other.name &&
                    surName == other.surName &&
                    oldSurName == other.oldSurName &&
                    fullName == other.fullName &&
                    phone == other.phone &&
                    company == other.company &&
                    profession == other.profession &&
                    city == other.city &&
                    serverDateOfBirth == other.serverDateOfBirth &&
                    userEducation == other.userEducation &&
                    socialLinks == other.socialLinks &&
                    relationships == other.relationships
        }

        override fun hashCode(): Int {
            // Folds the fields in the same order as equals, multiplying by 31 each time, with null
            // counting as 0. Int overflow simply wraps. A field added to equals must also be added
            // here.
            var result = username?.hashCode() ?: 0
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (surName?.hashCode() ?: 0)
            result = 31 * result + (oldSurName?.hashCode() ?: 0)
            result = 31 * result + (fullName?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            result = 31 * result + (company?.hashCode() ?: 0)
            result = 31 * result + (profession?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            // These two are non-null, so they are hashed directly. An empty list hashes to 1
            // rather than 0, so it is not interchangeable with a null list.
            result = 31 * result + serverDateOfBirth.hashCode()
            result = 31 * result + userEducation.hashCode()
            result = 31 * result + (socialLinks?.hashCode() ?: 0)
            result = 31 * result + (relationships?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserInfo(username=$username, email=$email, info=$info, name=$name, surName=$surName" +
                    ", oldSurName=$oldSurName, fullName=$fullName, phone=$phone, company=$company" +
                    ", profession=$profession, city=$city, serverDateOfBirth=$serverDateOfBirth, userEducation=$userEducation" +
                    ", socialLinks=$socialLinks, relationships=$relationships)"
        }
    }
}
