/*
 * Reads and deletes Realm-stored entities, and wraps the results as EntityWrapper, ScreenModel or
 * ActionViewModel. The Profile query builders createEntityQuery, createTypedEntityQuery and
 * createTypeQuery apply ProgramIdFilter, and lists are passed through AccessFilters before they
 * are wrapped. Most reads and the bulk delete run inside executeInRealm, which joins a transaction
 * that is already open, or else opens its own. Every call gets its Realm from the injected
 * realmCreator. The companion object is a shared store backed by Realm.getDefaultInstance().
 */
package app.access

import app.data.realm.TypedRealmStore
import biz.i20.data.database.filter.QueryFilter
import biz.i20.data.database.model.ActionArgsModel
import biz.i20.data.database.model.RealmEntry
import biz.i20.data.database.model.BaseModel
import biz.i20.data.database.model.ConfigModel
import biz.i20.data.database.model.DCParamModel
import biz.i20.data.database.model.DCSortModel
import biz.i20.data.database.model.Profile
import biz.i20.data.database.model.FilterSettings
import biz.i20.data.database.model.RealmRecord
import biz.i20.data.database.model.RegionModel
import biz.i20.data.database.model.RelationshipModel
import biz.i20.data.database.model.ZoneModel
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ScreenModel
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

open class RealmEntityStore(
        private val realmCreator: () -> Realm,
) {
    /**
     * Same filtering as mapInRealm, but without a transaction of its own; callers here use it only
     * from inside executeInRealm.
     */
    private fun <T: BaseModel> toModels(list: List<T>) = AccessFilters.INSTANCE.filterAccessList(list)

    /**
     * Orders wrappers by where their version appears in ids, not by their id. With ids [7,3] and
     * versions 3,7,9 in that order, the keys are 1,0,0, so the stable sort gives 7,9,3. Any
     * version not in ids takes key 0 and sorts with the first id.
     */
    private fun sortByIds(list: List<EntityWrapper>, ids: Collection<Int>?): List<EntityWrapper> {
        if (ids != null && ids.isNotEmpty()) {
            // If ids has duplicates, toMap keeps the last index, so [5,2,5] maps 5 to 2.
            val idIndexes = ids.mapIndexed{ idx, id -> id to idx }.toMap()
            return list.sortedWith(Comparator{ o, o1 ->
                compareValues(idIndexes[o.version] ?: 0,
                        idIndexes[o1.version] ?: 0)
            })
        }
        return list
    }

    /**
     * Empties eleven model tables in a single transaction, so an exception cancels every delete
     * unless the caller owns the transaction.
     */
    fun clearAll() {
        executeInRealm {
            it.delete(RealmEntry::class.java)
            it.delete(Profile::class.java)
            it.delete(FilterSettings::class.java)
            it.delete(RelationshipModel::class.java)
            it.delete(ActionArgsModel::class.java)
            it.delete(DCSortModel::class.java)
            it.delete(ZoneModel::class.java)
            it.delete(ConfigModel::class.java)
            it.delete(RealmRecord::class.java)
            it.delete(RegionModel::class.java)
            it.delete(DCParamModel::class.java)
        }
    }

    /**
     * Builds a new TypedRealmStore on each access.
     */
    val realmHolder
        get() = TypedRealmStore(realmCreator)

    fun <T : BaseModel> mapInRealm(models: List<T>): List<T> {
        return executeInRealm {
            AccessFilters.INSTANCE.filterAccessList(models)
        }
    }

    fun findEntity(type: String?, id: Int?): EntityWrapper? {
        return realmHolder.findMappedByTypeAndId(type, id)
    }

    fun findEntities(type: String, ids: Collection<Int>?,
                     filters: List<QueryFilter>): List<EntityWrapper> {
        val query = createTypedEntityQuery(type)
        // A null or empty ids adds no id constraint, so every entity of the type is matched rather
        // than none.
        if (ids != null && ids.isNotEmpty()) {
            query.`in`("id", ids.toTypedArray())
        }
        filters.forEach {
            it.applyFilter(query)
        }
        // findAll runs outside any transaction here. Only the access filtering runs in one, and
        // the results are then put back into the order of ids.
        return mapInRealm(query.findAll()).map { EntityWrapper(it) }.let { sortByIds(it, ids) }
    }

    /**
     * Builds, runs and filters the query within one executeInRealm call, in the order Realm
     * returns the rows.
     */
    fun queryEntities(filters: List<QueryFilter>): List<EntityWrapper> {
        return executeInRealm { realm ->
            val query = createEntityQuery(realm)
            filters.forEach { it.applyFilter(query) }
            toModels(query.findAll()).map { EntityWrapper(it) }
        }
    }

    fun findImage(integer: Int?): EntityWrapper? {
        // A null, zero or negative id returns null without querying.
        return integer.takeIf{ it != null && it > 0 }?.let { id ->
            realmHolder.findMappedByTypeAndId("image", id)
        }
    }

    fun findPushAction(): ActionViewModel? {
        return executeInRealm { realm ->
            realm.where(RealmEntry::class.java).findAll().firstOrNull {
                it.hasParam("PARAM_PUSH_ACTION")
            }?.let {
                ActionViewModel(it)
            }
        }
    }

    fun getRelatedId(entity: EntityWrapper, relatedType: String): Int {
        // Returns 0 when the entity has no item of that type.
        return entity.getItemsOfType(relatedType).firstOrNull()?.modelId ?: 0
    }

    fun findUser(i: Int): ScreenModel? {
        return findUserById(i.toLong())
    }

    fun findUserById(l: Long): ScreenModel? {
        // Unlike findUserEntity, this matches the "id" field against a Long and runs without a
        // transaction.
        return kotlin.run {
            createQuery(ActionArgsModel::class.java).apply{
                equalTo("id", l)
            }.findFirst()
        }?.let {
            ScreenModel(it)
        }
    }

    fun findUserByGeneratedId(id: Int?): ScreenModel? {
        return findUserEntity(id)?.let{ ScreenModel(it) }
    }

    fun findUserEntity(id: Int?): ActionArgsModel? {
        return executeInRealm {
            it.where(ActionArgsModel::class.java).equalTo("generatedId", id).findFirst()
        }
    }

    fun <T : RealmModel> createQuery(clazz: Class<T>): RealmQuery<T> {
        // Each call takes a Realm from realmCreator, which is not closed here.
        return realmCreator().where(clazz)
    }

    fun createEntityQuery(realm: Realm): RealmQuery<Profile> {
        return realm.where(Profile::class.java).apply{
            ProgramIdFilter.applyProgramFilter(this)
        }
    }

    fun createTypedEntityQuery(type: String?): RealmQuery<Profile> {
        return createTypedQuery(type, Profile::class.java).apply {
            ProgramIdFilter.applyProgramFilter(this)
        }
    }

    fun <T : RealmModel> createTypedQuery(type: String?, clazz: Class<T>): RealmQuery<T> {
        return createQuery(clazz).equalTo("type", type)
    }

    // Runs the block in a transaction, unless one is already open.
    fun <T> executeInRealm(toExecute: (Realm) -> T): T {
        val realm = realmCreator()
        // When a caller already holds a transaction, this call neither commits nor cancels it; an
        // exception is only rethrown, and the outer owner decides.
        val insideTransaction = realm.isInTransaction()
        if (!insideTransaction) realm.beginTransaction()
        val result = try {
            toExecute(realm)
        } catch (e: Throwable) {
            // The check on isInTransaction skips cancelling when the block has already ended the
            // transaction itself.
            if (!insideTransaction && realm.isInTransaction()) realm.cancelTransaction()
            throw e
        }
        if (!insideTransaction) realm.commitTransaction()
        return result
    }

    /**
     * The companion is itself a RealmEntityStore, so its methods can be called on the class name;
     * INSTANCE and getInstance both return it.
     */
    companion object : RealmEntityStore({ Realm.getDefaultInstance() }) {
        /** The companion itself, under the names the Java callers use. */
        @JvmField
        val INSTANCE: RealmEntityStore = this

        @JvmStatic
        fun getInstance(): RealmEntityStore = this

        fun getEntityById(realm: Realm, type: String?, id: Int): Profile? {
            // Goes through createTypeQuery, so the program filter applies.
            return realm.createTypeQuery(type).equalTo("id", id).findFirst()
        }

        fun findEntitiesByTypesAndIds(realm: Realm, types: List<String>, ids: List<Int>) =
                realm.where(Profile::class.java).run {
                    `in`("id", ids.toTypedArray())
                    `in`("type", types.toTypedArray())
                    findAll()
                }

        fun Realm.createTypeQuery(type: String?): RealmQuery<Profile> =
                where(Profile::class.java).equalTo("type", type).also {
                    ProgramIdFilter.applyProgramFilter(it)
                }

    }

}
