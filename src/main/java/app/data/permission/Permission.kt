/*
 * Maps permission levels to their machine-name strings; looking up an unknown or null name falls
 * back to VIEW.
 */
package app.data.permission

enum class Permission(val machineName: String) {
    VIEW("view"),
    READ("read"),
    WRITE("write"),
    MODERATE("moderate"),
    EDIT("edit"),
    HIDE("hide");

    companion object {
        fun findByMachineName(machineName: String?): Permission {
            return values().firstOrNull { it.machineName == machineName }
                ?: VIEW
        }
    }

}
