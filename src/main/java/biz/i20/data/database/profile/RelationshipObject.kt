/*
 * Extends a profile with a relationship status, which is parsed lazily from the entity's status
 * string into one of four known values.
 */
package biz.i20.data.database.profile

import biz.i20.data.database.wrapper.EntityWrapper

class RelationshipObject(entity: EntityWrapper): Profile(entity) {
    enum class RelationshipStatus(val machineName: String) {
        AUTHOR("author"),
        ACCEPTED("accepted"),
        INVITED("invited"),
        DECLINED("declined");

        companion object {
            /**
             * Returns null rather than a default when no name matches, so status stays null for
             * unknown strings.
             */
            fun fromMachineName(machineName: String): RelationshipStatus? {
                return values().find {
                    it.machineName == machineName
                }
            }
        }
    }

    val status: RelationshipStatus? by lazy {
        val s = entity.getString("status")
        RelationshipStatus.fromMachineName(s)
    }
}
