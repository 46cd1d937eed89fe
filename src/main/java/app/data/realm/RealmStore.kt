/*
 * Generic Realm-backed store that finds models by generatedId or id and wraps them into view
 * objects through objFactory. Reads go through executeInRealm, which opens a transaction on the
 * Realm from realmCreator only when none is active, so these calls can nest inside an outer
 * transaction. Writes (update, updateOrInsert, save) run through RealmEntityStore.executeInRealm
 * instead. They look the model up by the object's modelId and copy the resulting state back into
 * the passed object, which is also returned. createQuery is the open hook that subclasses use to
 * narrow the generatedId queries.
 */
package app.data.realm

import app.access.RealmEntityStore
import biz.i20.data.database.model.RealmModelInterface
import biz.i20.data.database.wrapper.BaseViewModel
import io.realm.Realm
import io.realm.RealmQuery

open class RealmStore<MODEL: RealmModelInterface, OBJ: BaseViewModel<MODEL, OBJ>> @JvmOverloads constructor(
    private val realmCreator: () -> Realm = { Realm.getDefaultInstance()},
    val objFactory: (MODEL) -> OBJ,
    private val clz: Class<MODEL>
) {
    // Edits only an existing model: if none matches obj.modelId, editor is not called and obj
    // comes back unchanged.
    fun update(
        obj: OBJ,
        editor: (realm: Realm, model: MODEL) -> Unit
    ): OBJ {
        return RealmEntityStore.executeInRealm { realm ->
            val model = findByGeneratedIdInRealm(realm, obj.modelId)
            if (model != null) {
                editor(realm, model)
                // beforeSave runs after editor, so it sees the edited values.
                model.beforeSave(realm)
                // Re-wrapping the model and copying it into obj keeps the caller's reference in
                // step with the stored state.
                obj.copyFrom(objFactory(model))
            }
            obj
        }
    }

    // Like update, except that a missing model is first created from obj via toModel, so editor
    // always gets a model.
    fun updateOrInsert(
        obj: OBJ,
        editor: (realm: Realm, model: MODEL) -> Unit
    ): OBJ {
        return RealmEntityStore.executeInRealm { realm ->
            val model = findByGeneratedIdInRealm(realm, obj.modelId) ?:
                obj.toModel(realm)
            editor(realm, model)
            model.beforeSave(realm)
            obj.copyFrom(objFactory(model))
            obj
        }
    }

    fun findByGeneratedId(generatedId: Int): MODEL? {
        return executeInRealm { realm ->
            findByGeneratedIdInRealm(realm, generatedId)
        }
    }

    fun findByGeneratedIdInRealm(
        realm: Realm,
        generatedId: Int
    ): MODEL? {
        // generatedId lookups go through createQuery and so pick up any subclass restrictions;
        // findByIdInRealm below uses realm.where(clz) directly and does not.
        return createQuery(realm)
            .equalTo("generatedId", generatedId)
            .findFirst()
    }

    fun findById(id: Int): MODEL? {
        return executeInRealm { realm ->
            findByIdInRealm(realm, id)
        }
    }

    fun findByIdInRealm(
        realm: Realm,
        id: Int
    ): MODEL? {
        return realm.where(clz)
            .equalTo("id", id)
            .findFirst()
    }

    fun queryByGeneratedIds(realm: Realm, generatedIds: Collection<Int>): List<MODEL> {
        return createQuery(realm)
            .`in`("generatedId", generatedIds.toTypedArray())
            .findAll()
    }

    fun findAllByGeneratedIds(ids: Collection<Int>): List<MODEL> {
        return executeInRealm { realm ->
            queryByGeneratedIds(realm, ids)
        }
    }

    fun findObjByGeneratedId(generatedId: Int): OBJ? {
        return findByGeneratedId(generatedId)?.let { objFactory(it) }
    }

    fun findObjById(id: Int): OBJ? {
        return findById(id)?.let { objFactory(it) }
    }

    fun findAllObjByGeneratedIds(generatedIds: Collection<Int>): List<OBJ> {
        return findAllByGeneratedIds(generatedIds).map { objFactory(it) }
    }

    // Like updateOrInsert without an editor or beforeSave: a missing model is created from obj,
    // then obj is refreshed from it.
    fun save(obj: OBJ): OBJ {
        return RealmEntityStore.executeInRealm { realm ->
            val model = findByGeneratedIdInRealm(realm, obj.modelId) ?:
                obj.toModel(realm)
            obj.copyFrom(objFactory(model))
            obj
        }
    }

    // Base query over every stored MODEL; subclasses override this to add conditions.
    open fun createQuery(realm: Realm): RealmQuery<MODEL> = realm.where(clz)

    // Opens and commits a transaction only when none is already active
    fun <T> executeInRealm(toExecute: (realm: Realm) -> T): T {
        val realm = realmCreator()
        // Example: when called inside an outer executeInRealm, hasTransaction is true, so this
        // call neither begins, commits nor cancels, and the outer caller owns the transaction.
        val hasTransaction = realm.isInTransaction
        if (!hasTransaction) {
            realm.beginTransaction()
        }
        // If toExecute throws, a transaction opened here is cancelled.
        val result = try {
            // Any Throwable is caught here, not only Exception, so errors also cancel the
            // transaction.
            toExecute(realm)
        } catch (e: Throwable) {
            if (!hasTransaction) {
                realm.cancelTransaction()
            }
            // Rethrown after the rollback, so callers still see the failure.
            throw e
        }
        if (!hasTransaction) {
            // Reached only when toExecute returned normally.
            realm.commitTransaction()
        }
        return result
    }

}
