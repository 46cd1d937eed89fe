package biz.i20.alridor.linking.entitymap

import biz.i20.data.database.model.Profile
import com.google.gson.JsonObject

/** One parsed entity with the JSON it was parsed from. */
class EntityPair(val json: JsonObject, val parsed: Profile)

/** The parsed entities of one type, by their JSON id, in parse order. */
class EntityPairIndex : LinkedHashMap<Int, EntityPair>()

/** The entities parsed during one import: type -> (entity id -> (json data, parsed object)). */
class EntityMap {
    private val buckets = LinkedHashMap<String, EntityPairIndex>()

    fun hasType(type: String) = buckets.containsKey(type)

    /** The entities of this type; an empty index, not stored, when none was parsed. */
    fun bucketFor(type: String): EntityPairIndex = buckets[type] ?: EntityPairIndex()

    fun allBuckets(): Collection<EntityPairIndex> = buckets.values

    /** Every entity parsed so far, of all types. */
    val pending: List<Profile>
        get() = buckets.values.flatMap { index -> index.values.map { it.parsed } }

    fun parsedEntity(type: String, id: Int): Profile? = buckets[type]?.get(id)?.parsed

    fun putParsed(type: String?, entity: Profile, json: JsonObject) {
        buckets.getOrPut(type ?: "") { EntityPairIndex() }[entity.position] = EntityPair(json, entity)
    }

    fun remove(type: String) {
        buckets.remove(type)
    }
}
