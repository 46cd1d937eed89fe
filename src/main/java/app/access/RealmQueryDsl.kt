package app.access

import io.realm.RealmQuery

/* Extension forms of RealmQueryBuildersKt's builders, under the names the Kotlin callers use. */

fun <T> RealmQuery<T>.buildQuery(build: RealmQuery<T>.() -> Unit): RealmQuery<T> = RealmQueryBuildersKt.build(this, build)

fun <T> RealmQuery<T>.groupClause(build: RealmQuery<T>.() -> Unit) = RealmQueryBuildersKt.group(this, build)

fun <T> RealmQuery<T>.orClause() = RealmQueryBuildersKt.or(this)
