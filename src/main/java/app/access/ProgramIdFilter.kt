/*
 * Narrows a Profile query to rows whose programId is null or in the access list, and does so only
 * when the default filter predicate is on. Otherwise the query passes through unchanged, and the
 * same query instance is always returned.
 */
package app.access

import biz.i20.data.database.model.Profile
import io.realm.RealmQuery
import io.realm.kotlin.oneOf

object ProgramIdFilter {
    // Keeps only entities without a program or with one of the accessible programs.
    fun applyProgramFilter(query: RealmQuery<Profile>): RealmQuery<Profile> {
        if (FilterDefaults.INSTANCE.filterPredicate()) {
            // Only the programId of each access-list entry is matched.
            val extFilterIds = FilterDefaults.CollectionDefaults.INSTANCE.accessList().map{ it.programId }
            query.buildQuery {
                groupClause {
                    isNull("programId")
                    orClause()
                    oneOf("programId", extFilterIds.toTypedArray())
                }
            }
        }
        return query
    }

}
