/*
 * Models one event instance the app can connect to, with a server URL, an API key, display data
 * and optional start and end times. The Factory companion builds instances from three sources: a
 * server record through fromServerInfo, which normalizes the domain into an API URL, stored
 * preferences through fromContext, and a fixed localhost address. isEnded compares timeEnd with
 * the current local time, and isLocalhost recognizes the address that the localhost factory uses.
 */
package biz.i20.alridor.saas.instance

import android.content.Context
import android.util.Patterns
import biz.i20.alridor.branding.DeviceIdProvider
import biz.i20.alridor.config.KeysPreferences
import biz.i20.alridor.util.extensions.DateUtilsKt
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

class ZalveroInstance(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("serverUrl")
    val serverUrl: String = "",
    @SerializedName("apiKey")
    val apiKey: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("timeStart")
    val timeStart: Long? = null,
    @SerializedName("timeEnd")
    val timeEnd: Long? = null,
    @SerializedName("place")
    val place: String? = "",


    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("logoUrl")
    val logoUrl: String = "",
    @SerializedName("weight")
    var weight: Int = 0,

    @SerializedName("eventCode")
    val eventCode: String? = null

) {

    /**
     * False when timeEnd is null; otherwise timeEnd is turned into a LocalDateTime by
     * localDateTimeOfMillis and checked against now, so an end exactly equal to now does not count
     * as ended.
     */
    val isEnded : Boolean
        get() {
            val now = LocalDateTime.now()
            val endTime = timeEnd?.let(DateUtilsKt::localDateTimeOfMillis)
            if (endTime != null){
                return endTime.isBefore(now)
            }
            return false
        }

    /**
     * An exact string match, so a URL that differs only in its trailing slash or scheme is not
     * treated as localhost.
     */
    val isLocalhost get() = serverUrl == "http://localhost/"
    companion object Factory {

        private val empty = ZalveroInstance(-1, "", "", "", null, null, null, null)

        /**
         * Throws NullPointerException when info.name is null, while other missing strings become
         * empty strings.
         */
        fun fromServerInfo(info: InstanceInfoServer): ZalveroInstance {

            // Only the first location is used. An empty list yields no location.
            val location = info.location?.firstOrNull()

            // An explicit dateStart and dateEnd take priority; otherwise dates fills them, e.g.
            // dates [100, 200, 300] gives start 100 and end 300, while dates [100] gives start 100
            // and no end.
            return ZalveroInstance(
                id = info.id,
                serverUrl = normalizeUrl(info.domainName ?: ""),
                apiKey = info.apiKey ?: "",
                name = info.name!!,
                description = info.description,
                timeStart = info.dateStart ?: info.dates?.firstOrNull(),
                timeEnd = info.dateEnd ?: if (info.dates?.size ?: 0 > 1)  {
                    info.dates?.last()
                }  else {
                    null
                },
                place = location?.address
                    ?: location?.name,
                imageUrl = info.headerImageUrl ?: "",
                logoUrl = info.logoUrl ?: "",
                eventCode = info.eventCode
            )

        }

        /**
         * API key and default server URL come from KeysPreferences and the name from the device
         * name, while id stays 0 and the rest keep their defaults.
         */
        fun fromContext(ctx: Context): ZalveroInstance {
            val config = KeysPreferences.INSTANCE

            val apiKey = config.getZalveroApiKey()
            val serverUrl = config.getDefaultServerUrl()
            val deviceName = DeviceIdProvider.getInstance().getDeviceName(ctx)
            return ZalveroInstance(
                serverUrl = serverUrl,
                apiKey = apiKey,
                name = deviceName
            )

        }

        /**
         * A getter, so each access creates a new object, which carries id 0.
         */
        val localhost: ZalveroInstance
            get() = ZalveroInstance(serverUrl = "http://localhost/")


        private fun normalizeUrl(url: String): String {

            var fixedUrl = url

            if (!fixedUrl.startsWith("http")) {

                val b = StringBuilder()

                if (
                    Patterns.WEB_URL.matcher(fixedUrl).matches()
                ) {
                    b.append("https://")
                    b.append(fixedUrl)

                } else {
                    b.append("https://")
                    b.append(fixedUrl)
                    b.append(".gate1.events.example")
                }

                fixedUrl = b.toString()
            }

            if (!fixedUrl.contains("/api/v2/")) {
                fixedUrl += "/api/v2/"
            }

            return fixedUrl

        }
    }

    /**
     * Uses only id, so instances that share an id hash alike whatever their other fields.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        // Shows the id and at most the first two characters of the name.
        return "$id : ${name.take(2)}"
    }

}
