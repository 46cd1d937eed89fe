/*
 * Gson helpers that read an object's "id" and "type", treating a missing member and JSON null
 * alike.
 */
package biz.i20.alridor.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun JsonObject.member(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

val JsonObject.idOrNull: Int?
    get() = member("id")?.asInt

val JsonObject.idOrZero: Int
    get() = idOrNull ?: 0

val JsonObject.typeOrNull: String?
    get() = member("type")?.asString

val JsonObject.typeOrEmpty: String
    get() = typeOrNull ?: ""
