package biz.i20.alridor.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject

private fun JsonObject.member(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

fun JsonObject.getIdOrNull(): Int? = member("id")?.asInt

fun JsonObject.getIdOrZero(): Int = getIdOrNull() ?: 0

fun JsonObject.getTypeOrNull(): String? = member("type")?.asString

fun JsonObject.getTypeOrEmpty(): String = getTypeOrNull() ?: ""
