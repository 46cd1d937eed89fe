package biz.i20.alridor.linking.parsing

import app.access.RealmEntityStore
import biz.i20.alridor.action.json.ActionParser
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.util.idOrZero
import biz.i20.alridor.util.typeOrEmpty
import io.realm.Realm

/** Applies the content difference between two project/info answers to the stored entities. */
class ChangeApplier(private val appInstance: AppInstance, realm: Realm) : RealmHolder(realm) {

    fun applyDiff(diff: InstanceContentDiff) {
        // RelationalImporter finds a stored entity by type and id before filling it, so a changed
        // entity updates its record and a new one is created.
        val importer = RelationalImporter(appInstance, realm, true, ActionParser(realm), null, 16, null)
        (diff.toCreate + diff.toUpdate).groupBy { it.typeOrEmpty }.forEach { (type, items) ->
            importer.importAll(items, type)
        }
        diff.toDelete.forEach { json ->
            RealmEntityStore.getEntityById(realm, json.typeOrEmpty, json.idOrZero)?.deleteFromRealm(realm)
        }
    }
}
