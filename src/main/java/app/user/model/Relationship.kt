/*
 * Relationship values hold a type, a relType and integer ids, built from database wrapper objects.
 * They are combined per (type, relType) pair. The factories copy wrapper fields, one of them
 * dropping an id. The merge functions either union ids within a pair or let a second list
 * overwrite the first.
 */
package app.user.model

import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.RelationshipWrapper
import com.google.gson.annotations.SerializedName

data class Relationship(
    @SerializedName("type")
    val type: String,
    @SerializedName("relType")
    val relType: String,
    @SerializedName("identifiers")
    val identifiers: List<Int>,
) {
    companion object {
        fun fromEntity(entity: EntityWrapper) = Relationship(
            type = entity.type,
            relType = entity.type,
            identifiers = listOf(entity.entityId)
        )

        fun fromRelationship(relationship: RelationshipWrapper): Relationship =
            Relationship(
                type = relationship.name,
                relType = relationship.type,
                identifiers = relationship.ids
            )

        /**
         * Every occurrence of entityId is removed, so a wrapper whose only id is entityId yields
         * an empty identifiers list.
         */
        fun fromObjectExcluding(entityId: Int, relationshipObject: RelationshipWrapper) =
            Relationship(
                type = relationshipObject.name,
                relType = relationshipObject.type,
                identifiers = relationshipObject.ids.filter { it != entityId })

        /**
         * Groups keep the order in which each pair first appears, and ids are unioned without
         * duplicates in first-seen order, e.g. (a,b,[1,2]) and (a,b,[2,3]) become (a,b,[1,2,3]).
         */
        fun mergeByTypeAndRelType(relations: List<Relationship>): List<Relationship> {
            return relations
                .groupBy { Pair(it.type, it.relType) }
                .map { (key, group) ->

                    val mergedIdentifiers =
                        group.flatMap { it.identifiers }.distinct()

                    Relationship(
                        type = key.first,
                        relType = key.second,
                        identifiers = mergedIdentifiers
                    )
                }
        }

        /**
         * Ids are not combined here: a candidate replaces the whole entry for its pair, and within
         * either list a later entry with the same key overwrites an earlier one.
         */
        fun mergeReplacing(
            relations: List<Relationship>,
            replaceCandidates: List<Relationship>
        ): List<Relationship> {
            val merged = HashMap<String, Relationship>()

            // First, add all relations from the first list
            relations.forEach { relationship ->
                val key = "${relationship.type}-${relationship.relType}"
                merged[key] = relationship
            }

            // Then, replace relations with those from the second list
            // having the same type and relType
            replaceCandidates.forEach { replaceCandidate ->
                val key = "${replaceCandidate.type}-${replaceCandidate.relType}"
                merged[key] = replaceCandidate
            }

            // HashMap gives no defined order, so the input order is not kept.
            return merged.values.toList()
        }
    }
}
