package biz.i20.alridor.api.dto.config

import app.data.permission.Permission
import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName

/**
 * A function of the app and its access rules: an operation is allowed when one of the rules for
 * that operation matches the user.
 */
data class ZalveroFunction(
    @SerializedName("key") var key: String = "",
    @SerializedName("accesses") val accesses: List<AccessRule> = emptyList()
) {
    private fun rulesFor(operator: Permission) = accesses.filter { it.operation == operator.machineName }

    fun isAllowedForUser(userId: Int, roles: List<Int>, groups: List<Int>, operator: Permission): Boolean =
        rulesFor(operator).any { it.matchesIds(userId, roles, groups) }

    /** A guest holds the anonymous role of the settings. */
    fun isAllowedForGuest(operator: Permission): Boolean = rulesFor(operator).any { it.hasCurrentRole() }

    fun isAllowedOn(user: EntityWrapper, operator: Permission): Boolean = rulesFor(operator).any { it.matchesUser(user) }

    /** Any rule matches the signed-in user's entity. */
    fun allowsEntity(user: EntityWrapper): Boolean = accesses.any { it.matchesMe(user) }

    /** Any rule holds the anonymous role. */
    fun allowsCurrent(): Boolean = accesses.any { it.hasCurrentRole() }
}
