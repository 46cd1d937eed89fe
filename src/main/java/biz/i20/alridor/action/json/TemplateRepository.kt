package biz.i20.alridor.action.json

import app.calendar.events.IdGenerator
import biz.i20.data.database.model.RegionModel
import biz.i20.data.database.model.ZoneModel
import com.google.gson.JsonObject
import io.realm.Realm
import io.realm.RealmList

/**
 * Parses the project's screen templates and keeps them by id, so a screen that names a template
 * gets the parsed one.
 */
internal class TemplateRepository(private val realm: Realm) {
    private val templatesById = HashMap<Int, ZoneModel>()

    fun parseTemplates(templates: List<JsonObject>): List<ZoneModel> =
        templates.map { json -> templateFromJson(json).also { templatesById[it.version] = it } }

    fun templateFromJson(json: JsonObject): ZoneModel = ZoneModel().apply {
        setId(IdGenerator.instance.nextId(realm, ZoneModel::class.java))
        version = RelationHelper.getInt(json, "id")
        updateName(RelationHelper.getString(json, "name"))
        addRegions(regionsFromJson(RelationHelper.getObjectList(json, "regions")))
    }

    fun regionsFromJson(regions: List<JsonObject>): RealmList<RegionModel> {
        val result = RealmList<RegionModel>()
        regions.forEach { json ->
            result.add(RegionModel().apply {
                setId(IdGenerator.instance.nextId(realm, RegionModel::class.java))
                setSortOrder(RelationHelper.getInt(json, "id"))
                setName(RelationHelper.getString(json, "name"))
            })
        }
        return result
    }

    /** The template parsed under this id, else the one stored by an earlier import. */
    fun getTemplate(id: Int): ZoneModel? =
        templatesById[id] ?: realm.where(ZoneModel::class.java).equalTo("id", id).findFirst()
}
