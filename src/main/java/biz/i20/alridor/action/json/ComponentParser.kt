/*
 * Turns a list of JSON component objects into Realm models: screen types become ActionArgsModel
 * instances with a template zone and regions, "EntityComponent" becomes a ConfigModel holding an
 * identifier and entity type, and any other type becomes a ConfigModel filled with entities,
 * filters, sort and view modes. parseComponents records every result in componentsById and
 * componentList. attachRegionComponents must run after the screens have been parsed this way,
 * because it looks each screen up by id. resolveTemplates then reloads the zone of each registered
 * screen.
 */
package biz.i20.alridor.action.json

import android.util.SparseArray
import app.calendar.events.IdGenerator
import biz.i20.alridor.util.idOrZero
import biz.i20.alridor.util.typeOrEmpty
import biz.i20.data.database.model.RealmGroupInterface
import biz.i20.data.database.model.ConfigModel
import biz.i20.data.database.model.RegionModel
import biz.i20.data.database.model.ActionArgsModel
import com.google.gson.JsonObject
import io.realm.Realm
import io.realm.RealmList

internal class ComponentParser(
    private val realm: Realm,
    private val templateParser: TemplateRepository,
    private val entityParser: EntityParser,
    private val filterParser: FilterParser,
    private val sortParser: SortParser,
    private val actionParser: ActionParser
) {

    /**
     * Built from regionFieldKeys; its extractArrays result is appended to every component's params
     * in parseComponent.
     */
    private val entityCache = SerializableArrayExtractor(realm, regionFieldKeys)
    /**
     * Keyed by sortOrderValue, which parseComponent sets from the JSON id, so components whose id
     * is 0 all share key 0 and the last one put wins.
     */
    val componentsById = SparseArray<RealmGroupInterface>()
    val componentList = ArrayList<RealmGroupInterface>()

    private fun isScreenType(type: String) = type in screenComponentTypes

    /**
     * Returns null only for a reference object, meaning a single field and a non-zero id that is
     * not yet cached. For example, {"id":5} yields the cached component 5 if it exists, otherwise
     * null, which parseComponents drops.
     */
    private fun parseComponent(json: JsonObject): RealmGroupInterface? {
        val id = json.idOrZero

        // Return cached component if already parsed
        if (id != 0) componentsById.get(id)?.let { return it }

        // Skip reference-only objects (single field, non-zero id)
        if (json.entrySet().size == 1 && id != 0) return null

        val type = json.typeOrEmpty

        val component: RealmGroupInterface = if (isScreenType(type)) {
            createScreenComponent(json)
        } else if (type == "EntityComponent") {
            createEntityComponent(json)
        } else {
            createGenericComponent(json)
        }

        // The JSON id becomes the sort order, which parseComponents then uses as the map key.
        component.setSortOrder(id)
        component.setKey(type)
        component.setEntry(actionParser.parseIfPresent(json))
        EntityImporter.Companion.setAccessesIfPresent(realm, component, json)

        if (json.has("entity")) {
            val entityJson = json.getAsJsonObject("entity")
            component.setEntity(entityParser.parseEntity(null, entityJson))
        }

        // By this point createGenericComponent has already consumed "sort". Removing it keeps it
        // out of the params built below.
        json.remove("sort")

        val relationParams = RelationHelper.buildParams(realm, json)
        val entityRelationParams = entityCache.extractArrays(json)
        // Relation params come first and array params second, and both are spread into a single
        // setParams call.
        val allParams = relationParams + entityRelationParams

        component.setParams(realm, *allParams.toTypedArray())
        return component
    }

    private fun createEntityComponent(json: JsonObject): ConfigModel {
        val component = ConfigModel().apply {
            setId(IdGenerator.instance.nextId(realm, ConfigModel::class.java))
        }
        // Absent fields give null through the safe calls, and the nulls are still stored as
        // values.
        val entityType = json.get("entityType")?.asString
        val identifier = json.get("identifier")?.asInt
        component.run {
            putValue(realm, "identifier", identifier)
            putValue(realm, "entityType", entityType)
            setType("EntityComponent")
        }
        return component
    }

    private fun createScreenComponent(json: JsonObject): ActionArgsModel {
        val screen = ActionArgsModel().apply {
            setId(IdGenerator.instance.nextId(realm, ActionArgsModel::class.java))
        }

        if (json.has("template")) {
            val templateJson = json.getAsJsonObject("template")
            screen.setZone(templateParser.templateFromJson(templateJson))
        }

        if (json.has("regions")) {
            val regionsJson = JsonExtensionsKt.extractObjectList(json, "regions")
            screen.setRegions(templateParser.regionsFromJson(regionsJson))
        }

        return screen
    }

    private fun createGenericComponent(json: JsonObject): ConfigModel {
        val props = ConfigModel().apply {
            setId(IdGenerator.instance.nextId(realm, ConfigModel::class.java))
        }

        // Iterate over a copy, since "request" is removed from the object inside the loop
        json.entrySet().toList().forEach { (key, value) ->
            when (key) {
                "entities" -> {
                    val items = RelationHelper.toObjectList(value.asJsonArray)
                    props.addAllEntities(entityParser.saveEntities(items, ""))
                }
                "filters" -> {
                    val filterItems = RelationHelper.toObjectList(value.asJsonArray)
                    props.addAllFilters(filterParser.parseFilters(filterItems))
                }
                "sort" -> {
                    props.updateViewMode(sortParser.parseSort(value.asJsonObject))
                }
                "filterViewModes" -> {
                    val viewModeItems = RelationHelper.toObjectList(value.asJsonArray)
                    props.addAllViewModes(entityParser.saveEntities(viewModeItems, ""))
                    entityParser.removeType("")
                }
                "request" -> {
                    val requestEntity = entityParser.parseEntity("request", value.asJsonObject)
                    requestEntity?.let { props.addEntity(it) }
                    // Removing "request" keeps it out of the relation params that parseComponent
                    // builds afterwards.
                    json.remove("request")
                }
            }
        }

        return props
    }

    /**
     * For each screen JSON, the screen registered under its id is cast to ActionArgsModel. This
     * throws if that id was never parsed. Each region JSON is then matched by name against the
     * screen's regionList, and that region's components are replaced. A region name that is not
     * found fails at the non-null assertion.
     */
    fun attachRegionComponents(components: List<JsonObject>) {
        components.forEach { compJson ->
            if (!isScreenType(compJson.typeOrEmpty)) return@forEach

            val screenId = compJson.idOrZero
            val screen = componentsById.get(screenId) as ActionArgsModel
            val regionsJson = JsonExtensionsKt.extractObjectList(compJson, "regions")

            var region: RegionModel?
            regionsJson.forEach { regionJson ->
                val regionName = JsonExtensionsKt.extractString(regionJson, "name")
                region = screen.regionList.firstOrNull { it.nameValue == regionName }
                region!!.setComponents(RealmList<ConfigModel>().apply {
                    // Nested components are parsed recursively and registered like top-level ones.
                    // Only ConfigModel results are kept in the region, so nested screens are
                    // registered but not attached.
                    addAll(parseComponents(JsonExtensionsKt.extractObjectList(regionJson, "components")).filterIsInstance<ConfigModel>())
                })
            }
        }
    }

    fun parseComponents(components: List<JsonObject>): List<RealmGroupInterface> {
        return components.asSequence().mapNotNull(::parseComponent).onEach { component ->
            componentsById.put(component.sortOrderValue, component)
            componentList.add(component)
        }.toList()
    }

    fun resolveTemplates() {
        // Only screens linked to a zone with a non-zero id get their template reloaded
        (0 until componentsById.size()).asSequence()
            .map(componentsById::valueAt)
            .filterIsInstance<ActionArgsModel>()
            .filter {
                // The zone's version serves as the template id. For example, a zone with version
                // 0, or no zone at all, is skipped, while version 7 reloads template 7.
                it.zoneValue?.version?.takeIf { id -> id != 0 } != null
            }.forEach { screen ->
                screen.setZone(templateParser.getTemplate(screen.zoneValue!!.version))
            }
    }

    companion object {
        /**
         * Types that select createScreenComponent and that attachRegionComponents processes; every
         * other type is skipped there.
         */
        private val screenComponentTypes = listOf("screen", "hamburger_menu")

        /**
         * Field names given to entityCache for array extraction.
         */
        private val regionFieldKeys = listOf(
            "ratingCategories", "theme", "participants",
            "favoriteTypes", "audioFiles", "videoFiles"
        )
    }
}
