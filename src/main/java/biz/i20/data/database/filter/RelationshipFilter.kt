/*
 * Keeps profiles or entities that have a relationship to entities of one type, or drops them when
 * the "not" setting is true. applyFilter narrows a Realm query on the related type and, when ids
 * are given, on those ids too. filterEntities does the same in memory, but for terms it first
 * widens the ids to include every parent concept. An empty id list means any link of the type
 * matches.
 */
package biz.i20.data.database.filter

import app.access.RealmEntityStore
import app.access.buildQuery
import app.calendar.events.PathBuilder
import biz.i20.data.database.model.FilterSettings
import biz.i20.data.database.model.Profile
import biz.i20.data.database.wrapper.EntityWrapper
import io.realm.RealmQuery

class RelationshipFilter(filterSettings: FilterSettings? = null) :
    Filter(filterSettings, "relationship"), QueryFilter {
    companion object {
        /**
         * Builds a filter without settings, storing the type under the "entityType" key and
         * appending the ids.
         */
        fun create(type: String, ids: List<Int>) = RelationshipFilter().apply {
            put("entityType", type)
            entityIds.addAll(ids)
        }

        fun createWithIds(type: String, vararg ids: Int) = create(type, ids.toList())
    }

    private val negated = getBoolean("not")

    /**
     * Computed once, on first use by filterEntities, so the term lookup runs at most once per
     * filter.
     */
    private val childedIds by lazy(::computeChildedIds)

    // For terms, the selected entities are extended by all of their parents (without duplicates)
    private fun computeChildedIds(): List<Int> {
        return if (type == "term") {
            val concepts =
                RealmEntityStore.findEntities(type, entityIds, emptyList())
            val parentConcepts = concepts.flatMap { it.allParents }
            (concepts + parentConcepts).distinctBy { it.id }.map { it.id }
        } else {
            entityIds
        }
    }

    override fun applyFilter(query: RealmQuery<Profile>): RealmQuery<Profile> =
        query.apply {
            if (entityIds.isNotEmpty()) {
                if (negated) {
                    // Realm's not() negates the condition built right after it, so profiles with
                    // such a relationship are excluded.
                    not()
                    buildQuery {
                        equalTo(
                            PathBuilder.instance.join("relationships", "profiles", "type"),
                            type
                        )
                        and()
                        `in`(
                            PathBuilder.instance.join("relationships", "profiles", "id"),
                            entityIds.toTypedArray()
                        )
                    }
                } else {
                    buildQuery {
                        equalTo(
                            PathBuilder.instance.join("relationships", "profiles", "type"),
                            type
                        )
                        and()
                        `in`(
                            PathBuilder.instance.join("relationships", "profiles", "id"),
                            entityIds.toTypedArray()
                        )
                    }
                }
            } else {
                // With no ids, only the relationship type is checked.
                if (negated) {
                    not()
                    buildQuery {
                        equalTo(
                            PathBuilder.instance.join("relationships", "profiles", "type"),
                            type
                        )
                    }
                } else
                    buildQuery {
                        equalTo(
                            PathBuilder.instance.join("relationships", "profiles", "type"),
                            type
                        )
                    }
            }
        }


    override fun filterEntities(entities: List<EntityWrapper>): List<EntityWrapper> {
        // With no ids, any link of the type counts, which mirrors the empty-id branch of
        // applyFilter.
        if(childedIds.isEmpty()) {
            return if (negated) entities.filter { !it.hasLinkOfAnyType(type) }
            else entities.filter { it.hasLinkOfAnyType(type) }
        }

        // Unlike applyFilter, which uses only entityIds, this path also accepts links to the
        // parents of selected terms.
        return if (negated) entities.filter { !it.hasLinkOfTypeWithAnyId(type, childedIds) }
        else entities.filter { it.hasLinkOfTypeWithAnyId(type, childedIds) }
    }

    override fun toString(): String {
        // For example, "term: [1, 2]".
        return "$type: $entityIds"
    }
}
