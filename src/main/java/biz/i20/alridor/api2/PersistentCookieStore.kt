/*
 * Keeps cookies in an in-memory map and mirrors each one into private SharedPreferences, so the
 * constructor can rebuild the map after a restart. Each preference key is a URI built from the
 * cookie's domain and path, joined by "|" to the cookie name, and its value is the
 * CookieCodec-encoded cookie. OkHttp calls saveFromResponse and loadForRequest, which convert
 * between OkHttp Cookie and java.net HttpCookie and go through add and get. The java.net
 * CookieStore methods work on the same map. Lookups match stored keys by host suffix and path
 * prefix, and they prune expired cookies from the result and from preferences.
 */
package biz.i20.alridor.api2

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException

class PersistentCookieStore(context: Context) : CookieStore, CookieJar {
    private val prefs = context.getSharedPreferences("cookieStore", Context.MODE_PRIVATE)

    /**
     * Keys are the URIs from buildCookieUri (scheme, cookie domain, cookie path); HttpCookie
     * equality compares name, domain and path.
     */
    private var cookieMap: MutableMap<URI, MutableSet<HttpCookie>> = HashMap()

    init {
        loadCookies()
    }

    /**
     * Stored "example.com" matches "example.com" and "api.example.com" but not "badexample.com",
     * because a longer host must end with a dot plus the stored domain.
     */
    private fun domainMatches(storedDomain: String, requestDomain: String): Boolean {
        return requestDomain == storedDomain || requestDomain.endsWith(".$storedDomain")
    }

    /**
     * Stored "/api" matches "/api" and "/api/x" but not "/apis"; stored "/api/" matches "/api/x".
     * The last character of storedPath is read, so it must be non-empty unless the request path
     * equals it.
     */
    private fun pathMatches(storedPath: String, requestPath: String): Boolean {
        return requestPath == storedPath || (requestPath.startsWith(storedPath) && storedPath[storedPath.length - 1] == '/') ||
                (requestPath.startsWith(storedPath) && requestPath.substring(storedPath.length)[0] == '/')
    }

    /**
     * Filters keys lazily by host, then by path. It merges the matching sets into one HashSet, so
     * a cookie found under several keys is returned once.
     */
    private fun collectCookies(uri: URI): List<HttpCookie> {
        val candidateKeys = cookieMap.keys
        val applicableHosts = candidateKeys.asSequence()
            .filter { domainMatches(it.host, uri.host) }

        val applicablePaths = applicableHosts
            .filter { pathMatches(it.path, uri.path) }

        val applicableList = applicablePaths
            .mapNotNull { cookieMap[it] }
            .flatten()
            .toHashSet()

        val expired = mutableListOf<HttpCookie>()

        val iter = applicableList.iterator()
        while (iter.hasNext()) {
            val c = iter.next()
            if (c.hasExpired()) {
                expired.add(c)
                iter.remove()
            }
        }

        // Expired cookies are dropped from the preferences under the request URI in one batched
        // edit.
        if (expired.isNotEmpty()) {
            removePrefs(uri, expired)
        }

        return ArrayList(applicableList)
    }

    private fun loadCookies() {
        val all = prefs.all

        // keys are "<uri>|<cookie name>", values the encoded cookie
        all.forEach {
            // The limit of 2 splits only at the first "|", so the URI is always keyParts[0].
            val keyParts = it.key.split("\\|".toRegex(), 2).toTypedArray()

            try {
                val uri = URI(keyParts[0])
                val store = cookieMap.getOrPut(uri) {
                    HashSet()
                }

                // Only savePref writes here, always as a String. A cookie that fails to decode is
                // skipped, but its URI key still gets an empty set.
                val cookieStr = it.value as String
                val cookie = CookieCodec().decode(cookieStr)
                if (cookie != null) {
                    store.add(cookie)
                }
            } catch (e: URISyntaxException) {
                timber.log.Timber.w(e)
            }
        }
    }

    /**
     * Copies only name, value, domain, path and flags, so the built cookie has no expiry; expiry
     * has already been checked by collectCookies in get.
     */
    private fun toCookieModel(cookie: HttpCookie): Cookie {
        val builder = Cookie.Builder().apply {
            name(cookie.name)
            value(cookie.value)
            domain(cookie.domain)
            path(cookie.path)
            if (cookie.secure) secure()
            if (cookie.isHttpOnly) httpOnly()
        }

        return builder.build()
    }

    /**
     * Example: expiresAt 1_700_000_060_000 ms with the clock at 1_700_000_000_000 ms gives maxAge
     * 60 s.
     */
    private fun fromCookieModel(cookieModel: Cookie): HttpCookie {
        return HttpCookie(cookieModel.name(), cookieModel.value()).apply {
            domain = cookieModel.domain()
            path = cookieModel.path()
            secure = cookieModel.secure()
            isHttpOnly = cookieModel.httpOnly()
            // A session cookie keeps maxAge -1; a persistent one lives until its expiry, and one
            // already past it (a deleting cookie) is 0, so it counts as expired at once.
            if (cookieModel.persistent()) maxAge = maxOf(cookieModel.expiresAt() / 1000 - System.currentTimeMillis() / 1000, 0L)
        }
    }

    /**
     * Wipes every entry in the "cookieStore" preferences.
     */
    private fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    private fun removePref(uri: URI, cookie: HttpCookie) {
        prefs.edit().remove("$uri|${cookie.name}").apply()
    }

    private fun removePrefs(uri: URI, cookies: List<HttpCookie>) {
        val editor = prefs.edit()
        cookies.forEach {
            editor.remove("$uri|${it.name}")
        }
        editor.apply()
    }

    /**
     * The key matches removePref, so a cookie with the same name under the same URI overwrites the
     * earlier entry.
     */
    private fun savePref(uri: URI, cookie: HttpCookie) {
        prefs.edit().putString("$uri|${cookie.name}", CookieCodec().encode(cookie)).apply()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val uri = url.uri()
        cookies.map {
            fromCookieModel(it)
        }.forEach {
            add(uri, it)
        }
    }

    companion object {
        private fun buildCookieUri(uri: URI, cookie: HttpCookie): URI {
            var result = uri

            val cookieDomain = cookie.domain
            if (cookieDomain != null) {
                var dest = cookieDomain
                if (cookieDomain[0] == '.') {
                    dest = cookieDomain.substring(1)
                }

                try {
                    result = URI(uri.scheme ?: "http", dest, cookie.path ?: "/", null)
                } catch (e: URISyntaxException) {
                    timber.log.Timber.w(e)
                }
            }

            return result
        }
    }

    @Synchronized
    override fun add(uri: URI, cookie: HttpCookie) {
        val cookieUri = buildCookieUri(uri, cookie)

        val store = cookieMap.getOrPut(cookieUri) {
            HashSet()
        }
        // HashSet.add would keep the old equal element, so removing it first lets the new value
        // and maxAge replace it.
        store.remove(cookie)
        store.add(cookie)
        savePref(cookieUri, cookie)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val uri = url.uri()
        return get(uri).map {
            toCookieModel(it)
        }.filter { !it.secure() || url.isHttps }
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        return collectCookies(uri)
    }

    @Synchronized
    override fun getCookies(): MutableList<HttpCookie> {
        val result = mutableListOf<HttpCookie>()
        // Each stored key is used as a request URI, so a cookie that also matches another key is
        // listed once per matching key.
        cookieMap.keys.forEach {
            result.addAll(collectCookies(it))
        }
        return result
    }

    @Synchronized
    override fun getURIs(): MutableList<URI> {
        return mutableListOf<URI>().apply {
            addAll(cookieMap.keys)
        }
    }

    @Synchronized
    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        val store = cookieMap[uri]
        val result = store?.remove(cookie) ?: false
        if (result) {
            removePref(uri, cookie)
        }
        return result
    }

    @Synchronized
    override fun removeAll(): Boolean {
        cookieMap.clear()
        clearPrefs()
        // Returns true even when the store was already empty.
        return true
    }
}
