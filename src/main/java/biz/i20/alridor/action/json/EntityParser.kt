/*
 * Turns Gson entity objects into Profile records and keeps them in typeRegistry by type.
 * parseEntities and layoutParts remove duplicates and hand each list to saveEntities, which builds
 * a new Profile per object through parseEntity. parseEntityList instead reuses or creates a stored
 * record through resolveEntity. Both routes end in fillEntity, which sets id and label, recurses
 * into nested arrays by key, records or clears tags, attaches params and registers the result.
 * Each list given to saveEntities or parseEntityList is reported to entityDedupe before parsing
 * and queued on persister afterwards; getEntity, getEntitiesForUrl and NoteLinker find an entity
 * only after it has been parsed into typeRegistry.
 */
package biz.i20.alridor.action.json

import app.calendar.events.IdGenerator
import app.util.AppUtils
import biz.i20.alridor.linking.entitymap.EntityMap
import biz.i20.alridor.linking.entitymap.EntityPairIndex
import biz.i20.alridor.linking.parsing.RelationalImporter
import biz.i20.alridor.settings.model.ContentBlock
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.entitysync.EntitySync
import biz.i20.alridor.util.idOrZero
import biz.i20.alridor.util.typeOrEmpty
import biz.i20.data.database.model.Profile
import com.google.gson.JsonObject
import io.realm.Realm

class EntityParser(appInstance: AppInstance, private val realm: Realm, private val actionParser: ActionParser){
    private val appInstance = appInstance
    private val entityDedupe = FunctionAccessManager()
    private val persister = EntitySync.Companion.getFor(appInstance)
    /**
     * Built with relationKeys; fillEntity appends whatever extractArrays returns to each entity's
     * params.
     */
    private val relationCache = SerializableArrayExtractor(realm, relationKeys)
    private val tagStore = appInstance.prefs

    //originalType -> (entity id -> (json data, parsed object))
    private val typeRegistry = EntityMap()

    companion object {

        // Declared in the companion so the list exists before the relationCache field that reads
        // it is initialised.
        private val relationKeys = listOf(
            "socialLinks",
            "advancedRelationship",
            "points",
            "phone_numbers",
            "userTopics",
            "flags",
        )
    }


    /**
     * The returned pair holds the deduplicated JSON, not the parsed Profiles, which callers read
     * back through typeRegistry.
     */
    fun parseEntities(jsonEntities: List<JsonObject>, type: String): Pair<String, List<JsonObject>> {
        val entities = RelationHelper.removeDuplicates(jsonEntities)
        val results = Pair(type, entities)
        AppUtils.instance.measureTime("entities parsing") {
            saveEntities(entities, type)
        }
        return results
    }

    fun getTypeEntries(type: String): EntityPairIndex {
        return typeRegistry.bucketFor(type)
    }

    fun getEntity(type: String, entityId: Int): Profile? {
        return typeRegistry.parsedEntity(type, entityId)
    }

    fun getRegistry() = typeRegistry

    /**
     * Example: "/api/content/event?x=1" gives segments "", "api", "content", "event", so the
     * parsed "event" entities are returned when that type is registered. "/api/content/" loses its
     * trailing empty segment, so every entity is returned. An unknown type keeps the scan going
     * over later segments and ends in an empty list.
     */
    fun getEntitiesForUrl(url: String): List<Profile> {
        val components = url.split(Regex("\\?")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val path = components[0]
        val pathList = path.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in pathList.indices) {
            val param = pathList[i]
            if (param == "content" || param == "entities") {
                // no type segment after the marker: return every parsed entity
                if (i + 1 >= pathList.size) {
                    return typeRegistry.allBuckets().flatMap { entityMap -> entityMap.values }.map { pair -> pair.parsed }
                }
                val type = pathList[i + 1]
                if (typeRegistry.hasType(type)) {
                    return typeRegistry.bucketFor(type).values.map { it.parsed }
                }
            }
        }
        return ArrayList<Profile>()
    }

    fun hasType(type: String) = typeRegistry.hasType(type)

    /**
     * The scale for part i is start + i*(end-start)/n; with start 1, end 2 and 4 parts it runs 1,
     * 1.25, 1.5, 1.75, never reaching end. An empty list makes increment non-finite, but the loop
     * then never runs.
     */
    fun layoutParts(contentParts: List<ContentBlock>, start: Float, end: Float) {
        val diff = end - start
        val increment = diff / contentParts.size
        var fontScale = start
        var index = 0
        for (pt in contentParts) {
            val type = pt.type
            val entities = RelationHelper.removeDuplicates(pt.data)

            saveEntities(entities, type)
            fontScale = index * increment + start
            EntityImporter.Companion.setFontScale(fontScale)
            index++
        }
    }

    /**
     * Empty JSON objects yield null from parseEntity and are dropped, so the returned list can be
     * shorter than the input.
     */
    fun saveEntities(entities: List<JsonObject>, type: String?): List<Profile> {
        entityDedupe.updateFunctionAccess(entities, type)
        val parsedEntities = ArrayList<Profile>()
        for (item in entities) {
            val e = parseEntity(type, item)
            if (null != e) parsedEntities.add(e)
        }
        persister.queueEntities(parsedEntities)
        return parsedEntities
    }


    /**
     * Always builds a fresh Profile with a new rank from IdGenerator; an id of 0 or less later
     * skips the tag handling in fillEntity.
     */
    fun parseEntity(type: String?, entityJson: JsonObject): Profile? {
        if (entityJson.size() == 0) return null

        val e = Profile()
        e.setRankValue(IdGenerator.instance.nextId(realm, Profile::class.java))
        var id = entityJson.idOrZero
        return fillEntity(e, type, id, entityJson)
    }

    /**
     * A null type is searched as "" but still passed to fillEntity as null, so the label falls
     * back to the JSON "type" field.
     */
    fun resolveEntity(returnType: String?, entityJson: JsonObject): Profile {
        val localId = entityJson.idOrZero
        val searchType = returnType ?: ""
        val localEntity = RelationHelper.findOrCreateEntity(realm, searchType, localId)
        return fillEntity(localEntity, returnType, localId, entityJson)
    }

    /**
     * Unlike saveEntities, empty objects are not skipped: every input yields a Profile.
     */
    fun parseEntityList(entities: List<JsonObject>, returnType: String?): List<Profile> {
        entityDedupe.updateFunctionAccess(entities, returnType)
        val vs = entities.map { entity -> resolveEntity(returnType, entity) }
        persister.queueEntities(vs)
        return vs
    }

    /**
     * Label comes from returnType when non-blank, else from the JSON "type" field, else stays as
     * it was. Keys not matched below are ignored here but may still reach params through
     * buildParams.
     */
    fun fillEntity(entity: Profile, returnType: String?, localId: Int, entityJson: JsonObject): Profile {
        entity.position = localId
        if (returnType?.isNotBlank() == true) {
            entity.label = returnType
        } else if (entityJson.has("type")) {
            entity.label = entityJson.typeOrEmpty
        }

        for ((key, value) in entityJson.entrySet()) {
            when (key){
                "participants" ->{
                    // Participants are resolved as "user" records, so known users are reused
                    // rather than duplicated.
                    entity.setParticipants(parseEntityList(RelationHelper.toObjectList(value.asJsonArray), "user"))
                }
                "priceBlock" -> {
                    // Nested lists get a null type, so each child takes its label from its own
                    // "type" field; a value that is not an array throws from asJsonArray.
                    entity.setPrices(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
                "access" -> {
                    EntityImporter.Companion.setAccesses(realm, entity, value)
                }
                "action" -> {
                    // The previous locationObject is kept when the parser returns null, which
                    // matters when updateEntity refills an existing record.
                    val action = actionParser.parse(value)
                    if (null != action) {
                        entity.locationObject = action
                    }
                }
                "assets" -> {
                    entity.setAssets(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
                "groups" -> {
                    entity.setGroups(RelationHelper.toIntList(value.asJsonArray))
                }
                "programId" -> {
                    entity.categoryIdValue = value.asInt
                }
                "opening_hours" -> {
                    entity.setDates(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
                "hours" -> {
                    entity.setSchedule(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
                "posts" -> {
                    val postList = RelationHelper.toObjectList(value.asJsonArray)
                    // A separate importer is built for each entity that has posts, and the posts
                    // are imported as type "post".
                    entity.setPosts(
                        RelationalImporter(appInstance, realm, true, actionParser, null, 16, null)
                            .importAll(postList, "post")
                    )
                }
                "roles" -> {
                    entity.setRoles(RelationHelper.toIntList(value.asJsonArray))
                }
                "choices" -> {
                    entity.setChoices(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
                "userEducation" -> {
                    entity.setEducation(saveEntities(RelationHelper.toObjectList(value.asJsonArray), null))
                }
            }
        }

        // Tags are stored only for positive ids, per label and id; a JSON object without "tags"
        // removes the stored ones, so an update without the field clears earlier tags.
        if (localId > 0) {
            if (entityJson.has("tags")) {
                val tags = RelationHelper.toStringList(entityJson.getAsJsonArray("tags"))
                tagStore.putTag(entity.label,
                        localId, "tags", tags)
            } else {
                tagStore.removeTag(entity.label, localId, "tags")
            }

        }

        val stringRelations = RelationHelper.buildParams(realm, entityJson)

        // Params from buildParams come first, followed by the extracted relation arrays, and are
        // passed as varargs.
        val params = stringRelations + relationCache.extractArrays(entityJson)
        entity.setParams(realm, *params.toTypedArray())
        // register under the entity's own type, or the requested one when it has none
        val actualType = entity.label.ifBlank {
            returnType
        }
        typeRegistry.putParsed(actualType, entity, entityJson)
        return entity
    }

    /**
     * Drops the whole bucket, so hasType and getEntitiesForUrl no longer see that type.
     */
    fun removeType(type: String) {
        typeRegistry.remove(type)
    }

    /**
     * Refills the existing object in place: fields absent from the new JSON keep their old values,
     * except tags. copyToRealmOrUpdate needs the caller to hold an open Realm write transaction.
     */
    fun updateEntity(type: String?, newRawEntity: JsonObject, oldEntity: Profile): Profile {
        fillEntity(oldEntity, type, newRawEntity.idOrZero, newRawEntity)
        realm.copyToRealmOrUpdate(oldEntity)
        persister.queueEntities(listOf(oldEntity))
        return oldEntity
    }


}
