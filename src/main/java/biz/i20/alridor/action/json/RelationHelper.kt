/*
 * Converts configuration JSON into Realm relation data and flat key/value params. processResponse
 * first lifts nested "data" members into their parents. buildParams then walks an object's
 * members: it skips excluded keys, turns primitives into pairs, prefixes colour sub-keys, recurses
 * into other objects and encodes coordinate arrays. addRelations links a Profile to related
 * Profiles through RelationshipModel objects in both directions, creating missing relations
 * through createOrLoadRelation. findEntities resolves ids from an EntityMap bucket first and falls
 * back to the database.
 */
package biz.i20.alridor.action.json

import app.access.RealmEntityStore
import app.calendar.events.IdGenerator
import biz.i20.alridor.linking.entitymap.EntityMap
import biz.i20.alridor.settings.model.ConfigResponse
import biz.i20.alridor.util.AppUtils
import biz.i20.data.database.model.Profile
import biz.i20.data.database.model.RelationshipModel
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.realm.Realm
import io.realm.RealmList

object RelationHelper {

    /**
     * Filtered at every nesting level, because buildParams calls itself for nested objects.
     */
    private val excludedKeys = listOf("id", "action", "programId")
    /**
     * Object values under these keys are flattened with the key as a prefix and no separator, e.g.
     * "textColor": {"day": "x"} gives "textColorday" to "x".
     */
    private val colorKeys = listOf(
        "color",
        "leftColor",
        "rightColor",
        "marker_color",
        "backgroundColor",
        "textColor",
        "borderColor"
    )

    /**
     * Numbers stay Number values and booleans stay Boolean; every other primitive is read as a
     * string.
     */
    private fun toPrimitivePair(key: String, p: JsonPrimitive): Pair<String, Any> {
        val value: Any = when {
            p.isNumber -> p.asNumber
            p.isBoolean -> p.asBoolean
            else -> p.asString
        }
        return key to value
    }


    /**
     * A null related entity yields an empty list, so the relation is still found or created but
     * its profiles are set to empty.
     */
    fun addRelation(
        realm: Realm,
        type: String,
        relationEntity: Profile,
        relatedEntity: Profile?,
        key: String? = null
    ) =
        addRelations(realm, type, relationEntity, listOfNotNull(relatedEntity), key)

    fun addRelations(
        realm: Realm,
        type: String,
        relationEntity: Profile,
        relatedEntities: List<Profile>,
        key: String? = null,
        position: Int = 0
    ) {
        // An existing relation is matched by type and key; otherwise a new one is created and
        // attached to relationEntity.
        var source = relationEntity.findRelationship(type, key)
        if (source == null) {
            source = createOrLoadRelation(realm, type, key)
            relationEntity.addRelationship(source)
        }

        // Replaces the relation's whole profile list rather than appending to it.
        source.setProfiles(RealmList<Profile>().apply { addAll(relatedEntities) })
        source.setRelationType(position)

        // Every related entity gets a back reference to the relation entity
        relatedEntities.forEach { node ->
            var target = node.findRelationshipByType(relationEntity.label)
            if (target == null) {
                target = createOrLoadRelation(realm, relationEntity.label)
                node.addRelationship(target)
            }
            target.addProfile(relationEntity)
        }
    }

    fun getObjectList(obj: JsonObject, memberName: String): List<JsonObject> {
        return toObjectList(getArrayOrEmpty(obj, memberName))
    }

    /**
     * The key uses each member's JSON text, so {"id":1,"type":"a"} gives 1_"a". A missing member
     * contributes "null". The first occurrence wins and input order is kept.
     */
    fun removeDuplicates(entities: Collection<JsonObject>): List<JsonObject> {
        val seen = HashSet<String>()
        val result = mutableListOf<JsonObject>()

        for (obj in entities) {
            val key = "${obj["id"]}_${obj["type"]}"
            if (seen.add(key)) {
                result.add(obj)
            }
        }

        return result
    }

    /**
     * Returns 0 only when the member is absent.
     */
    fun getInt(obj: JsonObject, key: String): Int =
        obj.get(key)?.asInt ?: 0

    /**
     * An absent array gives an empty list.
     */
    fun getIntList(obj: JsonObject, key: String): List<Int> =
        obj.getAsJsonArray(key)?.let { toIntList(it) } ?: ArrayList()

    private fun getArrayOrEmpty(obj: JsonObject, key: String): JsonArray =
        obj.getAsJsonArray(key) ?: JsonArray()

    fun getString(obj: JsonObject, memberName: String): String {
        return obj.get(memberName)?.asString ?: ""
    }

    /**
     * E.g. [3,5,8] gives "3,5,8"; an absent array gives "".
     */
    fun getCommaSeparated(obj: JsonObject, key: String): String =
        getIntList(obj, key).joinToString(",")

    /**
     * Objects, arrays and JSON nulls are dropped before conversion.
     */
    fun toIntList(array: JsonArray): List<Int> =
        array.filter { it.isJsonPrimitive }.map { it.asInt }

    fun toObjectList(array: JsonArray): List<JsonObject> =
        array.map { it.asJsonObject }

    fun toStringList(array: JsonArray): List<String> =
        array.map { it.asString }

    // Moves the members of nested "data" objects up into their parent object
    fun flattenDataFields(jsonObj: JsonElement) {
        if (jsonObj.isJsonObject) {
            val obj = jsonObj.asJsonObject

            // Iterates over a copy because members are added and removed during the loop. Lifted
            // members replace same-named parent members, so {"id":1,"data":{"title":"x"}} becomes
            // {"id":1,"title":"x"}.
            obj.entrySet().toList().forEach { (key, value) ->
                if (value.isJsonObject && key == "data") {
                    value.asJsonObject.entrySet().forEach { (subKey, subValue) ->
                        obj.add(subKey, subValue)
                        flattenDataFields(subValue)
                    }
                    obj.remove("data")
                } else {
                    flattenDataFields(value)
                }
            }
        } else if (jsonObj.isJsonArray) {
            jsonObj.asJsonArray.forEach { flattenDataFields(it) }
        }
    }

    fun processResponse(instance: ConfigResponse) {
        with(instance.data) {
            menu.forEach { flattenDataFields(it) }
            vocabulary.forEach { flattenDataFields(it) }
            terms.forEach { flattenDataFields(it) }
            images.forEach { flattenDataFields(it) }
            // Content items are not flattened themselves; only the elements of each item's data
            // list are.
            content.flatMap { it.data }.forEach { flattenDataFields(it) }
            components.forEach { flattenDataFields(it) }
            templates.forEach { flattenDataFields(it) }
        }
    }

    fun findEntities(
        realm: Realm,
        entityMap: EntityMap,
        type: String,
        ids: List<Int>
    ): List<Profile> {
        // Ids with no bucket entry or no parsed value are skipped here.
        val index = entityMap.bucketFor(type)
        val found = ids.asSequence()
            .map { index[it] }
            .mapNotNull { it?.parsed }
            .toMutableList()

        // Entities missing from the map are looked up in the database
        if (found.size < ids.size) {
            // The query asks for all ids, not only the missing ones. For ids [1,2,3] with 1 and 3
            // in the map, only the result not equal to an already found entry, 2, is appended
            // after the map hits.
            val profiles = RealmEntityStore.run { realm.createTypeQuery(type) }
                .`in`("id", ids.toTypedArray())
                .findAll()

            found.addAll(profiles.filter { it !in found })
        }

        return found
    }

    private fun createOrLoadRelation(
        realm: Realm,
        type: String,
        key: String? = null
    ): RelationshipModel {
        // Under this project the relation is an unmanaged object. Elsewhere createObject adds it
        // to the realm, which Realm allows only inside a write transaction.
        val relation = if (AppUtils.isCurrentProject("pirexpo")) {
            RelationshipModel().also {
                it.setId(IdGenerator.instance.nextId(realm, RelationshipModel::class.java))
            }
        } else {
            realm.createObject(RelationshipModel::class.java, IdGenerator.instance.nextId(realm, RelationshipModel::class.java))
        }

        relation.setName(type)
        relation.setTarget(key)
        return relation
    }

    /**
     * A new Profile is not added to the realm here. The requested id goes into position, the type
     * into label and a generated id into the rank value.
     */
    fun findOrCreateEntity(realm: Realm, type: String, id: Int): Profile {
        var profile = RealmEntityStore.getEntityById(realm, type, id)
        if (profile == null) {
            profile = Profile().also {
                it.setRankValue(IdGenerator.instance.nextId(realm, Profile::class.java))
                it.position = id
                it.label = type
            }
        }

        return profile
    }

    fun buildParams(
        realm: Realm,
        paramHolder: JsonObject
    ): List<Pair<String, Any>> {

        // Nested objects add their pairs without a prefix, so {"style":{"size":12}} yields "size"
        // to 12.
        return paramHolder.entrySet()
            .filter { !excludedKeys.contains(it.key) }
            .flatMap { (key, value) ->
                entryToPairs(realm, key, value)
            }
    }

    private fun entryToPairs(
        realm: Realm,
        key: String,
        value: JsonElement
    ): List<Pair<String, Any>> {

        return when {
            value.isJsonPrimitive ->
                listOf(toPrimitivePair(key, value.asJsonPrimitive))
            value.isJsonObject && key in colorKeys ->
                flattenObject(value.asJsonObject, key)

            value.isJsonObject -> {
                buildParams(realm, value.asJsonObject)
            }

            // [{"x":1,"y":2},{"x":3,"y":4}] becomes "1:2;3:4". Other arrays and JSON nulls fall to
            // the empty branch.
            key == "coordinates" && value.isJsonArray -> {
                val value =
                    value.asJsonArray.map { it.asJsonObject }
                        .joinToString(";") { "${it["x"].asString}:${it["y"].asString}" }
                listOf(key to value)
            }

            else -> emptyList()
        }
    }

    /**
     * Each sub-value must be a primitive for asJsonPrimitive to succeed.
     */
    private fun flattenObject(
        value: JsonObject,
        key: String
    ) = value.entrySet().map { (subKey, subValue) ->
        toPrimitivePair(key + subKey, subValue.asJsonPrimitive)
    }
}
