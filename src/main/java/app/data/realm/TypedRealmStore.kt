/*
 * Specializes RealmStore for Profile models wrapped as EntityWrapper, adding lookups that combine
 * the type field with id. Each instance lookup runs the matching Queries companion function inside
 * executeInRealm. The Mapped variants then wrap the results through objFactory. The companion, a
 * RealmQueryFactory, overrides createQuery so that type-based queries pass through
 * ProgramIdFilter.applyProgramFilter before any other condition is added.
 */
package app.data.realm

import app.access.ProgramIdFilter
import biz.i20.data.database.model.Profile
import biz.i20.data.database.wrapper.EntityWrapper
import io.realm.Realm
import io.realm.RealmQuery

/**
 * With no argument, the Realm comes from Realm.getDefaultInstance.
 */
class TypedRealmStore(realmCreator: () -> Realm = { Realm.getDefaultInstance() } ) :
    RealmStore<Profile, EntityWrapper>(realmCreator, { EntityWrapper(it) }, Profile::class.java) {

    /** The form Java callers use for the default Realm: (null, 1, null). */
    constructor(realmCreator: (() -> Realm)?, mask: Int, marker: Any?) :
        this(realmCreator.takeIf { mask and 1 == 0 } ?: { Realm.getDefaultInstance() })

    fun findByTypeAndId(type: String?, id: Int?): Profile? {
        return executeInRealm { realm ->
            Queries.findByTypeAndId(realm, type, id)
        }
    }

    fun findAllByType(type: String?): List<Profile> {
        return executeInRealm { realm ->
            Queries.findAllByType(realm, type)
        }
    }

    fun findAllByTypeAndIds(type: String?, ids: Collection<Int>): List<Profile> {
        return executeInRealm { realm ->
            Queries.findAllByTypeAndIds(realm, type, ids)
        }
    }

    fun findMappedByTypeAndId(type: String?, id: Int?): EntityWrapper? {
        return findByTypeAndId(type, id)?.let { objFactory(it) }
    }

    // Same result as findMappedByTypeAndId under a shorter name.
    fun findEntity(type: String?, id: Int?): EntityWrapper? = findMappedByTypeAndId(type, id)

    fun findAllMappedByType(type: String?): List<EntityWrapper> {
        return findAllByType(type).map { objFactory(it) }
    }

    fun findAllMappedByTypeAndIds(type: String?, ids: Collection<Int>): List<EntityWrapper> {
        return findAllByTypeAndIds(type, ids).map { objFactory(it) }
    }
    companion object Queries: RealmQueryFactory<Profile, EntityWrapper>(Profile::class.java, { EntityWrapper(it) }) {
        // Every query is restricted by the program filter
        override fun createQuery(realm: Realm): RealmQuery<Profile> {
            // apply returns the same query after the filter is added, so callers chain their
            // conditions onto the filtered query.
            return super.createQuery(realm).apply {
                ProgramIdFilter.applyProgramFilter(this)
            }
        }

        fun findByTypeAndId(realm: Realm, type: String?, id: Int?): Profile? {
            // A null, zero or negative id returns null without running a query; for example,
            // findByTypeAndId(realm, type, 0) gives null.
            return if (id == null || id <= 0) {
                null
            } else {
                whereType(realm, type)
                    .equalTo("id", id)
                    .findFirst()
            }
        }

        fun findAllByType(realm: Realm, type: String?): List<Profile> {
            return whereType(realm, type).findAll()
        }

        fun findAllByTypeAndIds(
            realm: Realm,
            type: String?,
            ids: Collection<Int>
        ): List<Profile> {
            // Matches any Profile of the given type whose id is in ids; duplicate ids do not
            // produce duplicate results.
            return whereType(realm, type)
                .`in`("id", ids.toTypedArray())
                .findAll()
        }

        fun whereType(realm: Realm, type: String?): RealmQuery<Profile> {
            // All type-based lookups start here, so each one carries the program filter before the
            // type condition.
            return createQuery(realm).equalTo("type", type)
        }
    }
}
