package biz.i20.alridor.api2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpCookie

/**
 * Writes a cookie into one preferences string and reads it back, with its expiry, domain, path
 * and flags.
 */
class CookieCodec {

    fun encode(cookie: HttpCookie): String {
        val json = JsonObject()
        json.addProperty("name", cookie.name)
        json.addProperty("value", cookie.value)
        json.addProperty("domain", cookie.domain)
        json.addProperty("path", cookie.path)
        json.addProperty("maxAge", cookie.maxAge)
        json.addProperty("secure", cookie.secure)
        json.addProperty("httpOnly", cookie.isHttpOnly)
        json.addProperty("version", cookie.version)
        return json.toString()
    }

    /** Null when the string is not a cookie this codec wrote. */
    fun decode(encoded: String): HttpCookie? {
        return try {
            val json = JsonParser.parseString(encoded).asJsonObject
            HttpCookie(json["name"].asString, json["value"]?.takeUnless { it.isJsonNull }?.asString).apply {
                json["domain"]?.takeUnless { it.isJsonNull }?.let { domain = it.asString }
                json["path"]?.takeUnless { it.isJsonNull }?.let { path = it.asString }
                maxAge = json["maxAge"].asLong
                secure = json["secure"].asBoolean
                isHttpOnly = json["httpOnly"].asBoolean
                version = json["version"].asInt
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}
