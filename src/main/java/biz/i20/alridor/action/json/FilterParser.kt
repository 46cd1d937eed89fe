/*
 * Builds a FilterSettings tree from a Gson object: its type becomes the label, "identifiers" the
 * group ids, each object under "filters" is parsed recursively into a child setting, and the
 * fields go through buildParams into params.
 */
package biz.i20.alridor.action.json

import app.calendar.events.IdGenerator
import biz.i20.alridor.util.typeOrEmpty
import biz.i20.data.database.model.FilterSettings
import com.google.gson.JsonObject
import io.realm.Realm

class FilterParser(private val realm: Realm) {


    fun parseFilter(filter: JsonObject): FilterSettings {
        val filterSettings = FilterSettings()
        filterSettings.setMinimumValue(IdGenerator.instance.nextId(realm, FilterSettings::class.java))

        filterSettings.label = filter.typeOrEmpty
        filterSettings.setGroupIds(RelationHelper.getCommaSeparated(filter, "identifiers"))
        filterSettings.addFilters(parseFilters(RelationHelper.getObjectList(filter, "filters")))
        val stringRelations = RelationHelper.buildParams(realm, filter)
        filterSettings.setParams(realm, *stringRelations.toTypedArray())
        return filterSettings
    }

    fun parseFilters(filters: List<JsonObject>): List<FilterSettings> {
        // Results keep the order of the input list.
        return filters.map { parseFilter(it) }
    }
}
