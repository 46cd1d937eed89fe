/*
 * Holds one contact-list row: a display name, a formatted phone, an email, a comment and a
 * reaction icon derived from two point values. Factory.create builds a row from a Profile. equals
 * and hashCode compare all five fields, so two rows with the same content are treated as equal.
 */
package biz.i20.alridor.contacts.list

import androidx.annotation.DrawableRes
import biz.alridor.ids.DrawableIds
import biz.i20.alridor.people.display.NameFormatter
import biz.i20.data.database.profile.Profile

class ListUserContactVm(val name: String?,
                       val phone : String?,
                       val email : String?,
                       val comment : String?,
                       val image : Reaction?) {

    /**
     * Every constant uses point values of 1 or 2. Any other pair has no match, and fromPoints
     * returns null for it.
     */
    enum class Reaction(val myPoints : Int,
                         val mutualPoints : Int,
                         @DrawableRes val resId :Int){
        LIKE_LIKE(2,2,DrawableIds.ic_contact_list_item_like),
        LIKE_NEUTRAL(2,1,DrawableIds.ic_contact_list_item_like_smile),
        NEUTRAL_LIKE(1,2,DrawableIds.ic_contact_list_item_smile_like),
        NEUTRAL_NEUTRAL(1,1,DrawableIds.ic_contact_list_item_smile);

        companion object {
            fun fromPoints(myPoints : Int,
                           mutualPoints : Int) : Reaction? {
                // This is a linear scan over the constants. For example, (2, 1) gives LIKE_NEUTRAL
                // and (0, 2) gives null.
                return values().firstOrNull {
                    return@firstOrNull it.myPoints == myPoints &&
                            it.mutualPoints == mutualPoints
                }
            }
        }
    }

    companion object Factory {
        fun create(user : Profile) : ListUserContactVm {
            // The surname comes first, blank parts are dropped and the rest are joined with a
            // space. A blank surname with the name "Ann" gives "Ann", and if both are blank the
            // result is an empty string, not null.
            return ListUserContactVm(listOf(user.surName, user.name)
                    .filter { it.isNotBlank() }
                    .joinToString(separator = " "),
                    NameFormatter.formatPhone(user.phone),
                    user.email,
                    user.comment,
                    Reaction.fromPoints(user.points, user.mutualPoints)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListUserContactVm) return false
        return this.name == other.name &&
                this.phone == other.phone &&
                this.email == other.email &&
                this.comment == other.comment &&
                this.image == other.image
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, which matches the explicit
        // null handling of the other fields.
        var result = name.hashCode()
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString()  : String {
        return "ListUserContactVm(" +
                "name=$name, " +
                "phone=$phone, " +
                "email=$email, " +
                "comment=$comment, " +
                "image=$image"  +
                ")"
    }

}
