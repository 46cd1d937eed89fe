/*
 * Carries a user's profile, contact details, roles and relationships for Gson serialization, with
 * defaults for every field so a partial user can be built. The factory fills it from a Profile and
 * its underlying entity, and fullName is derived each time it is read rather than stored.
 */
package biz.i20.alridor.ng.engine.component.access

import app.user.model.Relationship
import app.user.model.UserGroup
import app.user.model.UserPoints
import biz.i20.data.database.profile.AdvancedRelationship
import biz.i20.data.database.profile.Profile
import com.google.gson.annotations.SerializedName

data class AccessUser(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("surName")
    val surName: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("profession")
    val profession: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("groups")
    val groups: List<UserGroup> = arrayListOf(),
    @SerializedName("roles")
    val roles: MutableList<Int> = arrayListOf(),
    @SerializedName("points")
    val points: List<UserPoints> = arrayListOf(),
    @SerializedName("relationships")
    val relationships: List<Relationship> = arrayListOf(),
    @SerializedName("advancedRelationship")
    val advancedRelations: List<AdvancedRelationship> = arrayListOf()
) {
    /**
     * Blank parts are dropped before joining, so surName "Lee" with name "Max" gives "Lee Max",
     * and surName "Lee" with a blank name gives just "Lee".
     */
    val fullName: String
        get() = listOf(surName, name).filter { it.isNotBlank() }.joinToString(" ")

    companion object {
        // Phone, profession, groups, points and advancedRelations keep their defaults here. Roles
        // are copied from the profile's pointIds into a new mutable list, and each entity link
        // becomes one Relationship.
        fun fromUser(user: Profile): AccessUser {
            return AccessUser(
                id = user.id,
                name = user.name,
                surName = user.surName,
                email = user.email,
                imageUrl = user.entity.getString("imageUrl"),
                roles = user.pointIds.toMutableList(),
                relationships = user.entity.links.map { linkWrapper ->
                    Relationship.fromRelationship(linkWrapper)
                },
            )
        }
    }
}
