/*
 * Turns a JSON action object into a RealmEntry. The entry gets an id from IdGenerator and a key
 * from the "type" string. Its params come from RelationHelper.buildParams, plus a "componentId"
 * pair when a "component" object is present. Every entry created is also added to actions, so that
 * set grows across all calls on the same parser instance. parseIfPresent does the same for an
 * "action" member and returns null when the member is absent.
 */
package biz.i20.alridor.action.json

import app.calendar.events.IdGenerator
import biz.i20.alridor.util.idOrZero
import biz.i20.data.database.model.RealmEntry
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.realm.Realm

class ActionParser(private val realm: Realm) {

    /**
     * Filled by createEntity and never cleared here, so it holds every entry this parser has
     * built.
     */
    val actions: MutableSet<RealmEntry> = mutableSetOf()

    fun parse(jsonElement: JsonElement): RealmEntry {
        val jsonAction = jsonElement.asJsonObject
        val entry = createEntity(jsonAction)

        val params = RelationHelper.buildParams(realm, jsonAction) + listOfNotNull(buildComponentPair(jsonAction))
        entry.setParams(realm, *params.toTypedArray())
        return entry
    }

    fun parseIfPresent(obj: JsonObject): RealmEntry? {
        if (!obj.has("action")) return null

        val jsonAction = obj.getAsJsonObject("action")
        val entry = createEntity(jsonAction)

        val params = RelationHelper.buildParams(realm, jsonAction) + listOfNotNull(buildComponentPair(jsonAction))
        entry.setParams(realm, *params.toTypedArray())
        return entry
    }

    /**
     * A missing "component" member gives null, which listOfNotNull in the callers drops.
     */
    private fun buildComponentPair(json: JsonObject): Pair<String, Int>? {
        return json["component"]
            ?.asJsonObject
            ?.idOrZero
            ?.let { "componentId" to it }
    }

    private fun createEntity(json: JsonObject): RealmEntry {
        return RealmEntry().apply {
            setIdValue(IdGenerator.instance.nextId(realm, RealmEntry::class.java))
            keyValue = JsonExtensionsKt.extractString(json, "type")
            actions.add(this)
        }
    }
}
