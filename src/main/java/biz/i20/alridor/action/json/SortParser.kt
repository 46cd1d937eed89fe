/*
 * Creates a managed DCSortModel for each nested "sort" level, linking each to the model of its
 * inner "sort" as parent, so a Realm write transaction must be open.
 */
package biz.i20.alridor.action.json

import app.calendar.events.IdGenerator
import biz.i20.alridor.util.typeOrEmpty
import biz.i20.data.database.model.DCSortModel
import com.google.gson.JsonObject
import io.realm.Realm

class SortParser(private val realm: Realm) {
    fun parseSort(jSort: JsonObject): DCSortModel {
        val sm = realm.createObject(DCSortModel::class.java, IdGenerator.instance.nextId(realm, DCSortModel::class.java))
        sm.key = jSort.typeOrEmpty
        if (jSort.has("sort")) {
            sm.setParent(parseSort(jSort.getAsJsonObject("sort")))
        }
        // Removed before buildParams so the nested sort is not also turned into params; this
        // changes the caller's object.
        jSort.remove("sort")
        val stringRelations = RelationHelper.buildParams(realm, jSort)
        sm.setParams(realm, *stringRelations.toTypedArray())
        return sm
    }
}
