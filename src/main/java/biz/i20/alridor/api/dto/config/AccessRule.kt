/*
 * Gson-mapped access rule deciding whether a user may perform the named operation. Each matches
 * variant gathers a user id, role ids and group ids from its source and hands them to matches,
 * which grants access on an explicit user listing, a role hit or a group hit.
 */
package biz.i20.alridor.api.dto.config

import biz.i20.alridor.settings.SettingsManager
import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

class AccessRule(
    @SerializedName("operation")
    val operation: String = "",
    @SerializedName("roles")
    val roles: List<Int> = ArrayList(),
    @SerializedName("users")
    val users: List<Int> = ArrayList(),
    @SerializedName("groups")
    val groups: List<Int> = ArrayList(),
    @SerializedName("allRoles")
    val allRoles: Boolean = false
) {

    /**
     * Takes role ids from the user's items of type "term" and group ids from altIds.
     */
    fun matchesUser(userAnother: EntityWrapper): Boolean =
        matches(
            userAnother.entityId,
            userAnother.getItemsOfType("term").map { it.entityId },
            userAnother.altIds
        )

    /**
     * Example: roles [1,2] with allRoles false matches user roles [2]; with allRoles true both 1
     * and 2 are needed. With allRoles true and an empty roles list any user matches, since
     * containsAll of nothing is true.
     */
    fun matchesIds(id: Int, roles: List<Int>, groups: List<Int>): Boolean =
        matches(id, roles, groups)

    /**
     * Unlike matchesUser, role ids come from ranks; altIds still serve as groups.
     */
    fun matchesMe(userMe: EntityWrapper): Boolean =
        matches(
            userMe.entityId,
            userMe.ranks,
            userMe.altIds
        )

    /**
     * True if the user is listed explicitly, holds a matching role (all listed roles when
     * [allRoles] is set) or belongs to one of the listed groups.
     */
    fun matches(id: Int, userRoles: List<Int>, userGroups: List<Int>): Boolean =
        users.contains(id) || ((if (allRoles) userRoles.containsAll(roles) else roles.intersect(userRoles).isNotEmpty())
                || groups.intersect(userGroups).isNotEmpty())

    override fun equals(other: Any?): Boolean = if (this !== other) {
        if (other is AccessRule) {
            operation == other.operation &&
                    roles == other.roles &&
                    users == other.users &&
                    groups == other.groups &&
                    allRoles == other.allRoles
        } else {
            false
        }
    } else true

    override fun hashCode(): Int = ((((operation.hashCode() * 31
            + roles.hashCode()) * 31
            + users.hashCode()) * 31
            + groups.hashCode()) * 31
            + (if (allRoles) 1 else 0))

    /**
     * Only checks whether the configured anonymous user role is listed in roles.
     */
    fun hasCurrentRole(): Boolean {
        return roles.contains(SettingsManager.Companion.current.anonymousUserRole)
    }

    override fun toString(): String = "$operation, roles=$roles, users=$users"

}
