/*
 * Attaches stored notes to parsed entities. For each "note" record it reads the "noteParentId"
 * tag, expected as "type,id", looks up the parsed entity of that type whose position equals the id
 * in EntityParser's registry and adds the note as its relation. A note whose parent is not found
 * loses the tag, so linkNotes must run after the entities are parsed.
 */
package biz.i20.alridor.action.json

import app.data.realm.TypedRealmStore
import biz.i20.alridor.saas.AppInstance
import biz.i20.data.database.model.Profile
import io.realm.Realm

class NoteLinker(private val appInstance: AppInstance, private val realm: Realm) {
    private val fieldStore = appInstance.prefs

    fun linkNotes(entityParser: EntityParser) {


        TypedRealmStore.findAllByType(realm, "note").forEach { e ->
            val tag = fieldStore.getTagString("note", e.generatedId.toLong(), "noteParentId")
            if (tag.isNotBlank()) {
                val components = tag.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A tag such as "event," splits to one part and is left untouched, tag included.
                if (components.size == 2) {

                    // A non-numeric id part makes toLong throw.
                    val type = components[1].toLong()
                    val entityType = components[0]
                    var linkedEntity: Profile? = null
                    if (entityParser.hasType(entityType)) {
                        linkedEntity =
                            entityParser.getTypeEntries(entityType).values.map { it.parsed }
                                .firstOrNull { it.position.toLong() == type}
                    }
                    if (linkedEntity != null) {
                        RelationHelper.addRelations(realm, "note", linkedEntity, listOf(e))
                    } else fieldStore.removeTag("note", e.generatedId, "noteParentId")
                }
            }

        }
    }
}
