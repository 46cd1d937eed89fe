/*
 * Part of the in-memory stand-in for Realm (see io/realm/Realm.java): the Kotlin extension the app
 * calls, from realm-android-kotlin-extensions.
 */
package io.realm.kotlin

import io.realm.RealmQuery

/** Matches the objects whose field has one of the values; none when the array is empty. */
fun <T> RealmQuery<T>.oneOf(propertyName: String, value: Array<out Int?>): RealmQuery<T> =
    `in`(propertyName, arrayOf(*value))
