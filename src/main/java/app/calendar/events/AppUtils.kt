/*
 * Gathers stateless app helpers: it normalizes resource names into drawable ids, formats durations
 * and dates, flattens JSON and sparse arrays into lists, compares values, copies to the clipboard
 * and hashes strings. The only shared state is the pattern-keyed cache of SimpleDateFormat
 * objects, which formatTimestamp reaches through getDateFormat.
 */
package app.calendar.events

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.SparseArray
import app.access.RealmEntityStore
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object AppUtils {

    /**
     * Converts a item resource name into one that corresponds to
     * lowercase id. Can be used to map item icons.
     *
     * @return normalized resource name
     */
    @JvmStatic
    fun normalizeResourceName(resourceName: String): String {
        val lowerResName = resourceName.toLowerCase()
        // The comparison ignores case, so "Header_Menu" also maps to "menuheader". Other names
        // lose a trailing ".png", turn dashes into underscores and are lowercased, e.g.
        // "Sword-Big.png" becomes "sword_big".
        if (lowerResName == "header_menu") {
            return "menuheader"
        }
        return resourceName.replace(".png$".toRegex(), "").replace("-", "_").toLowerCase()
    }

    fun <C> toList(sparseArray: SparseArray<C>): List<C> {
        // Values are taken by index, so they come out in ascending key order and the keys
        // themselves are dropped.
        return ArrayList<C>(sparseArray.size()).also { list ->
            (0 until sparseArray.size()).mapTo(list) { i ->
                sparseArray.valueAt(i)
            }
        }
    }

    fun copyToClipboard(ctx: Context, text: String) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    fun parseJsonObjects(json: JsonElement): List<JsonObject> {
        // An array counts only if every element is an object; one primitive element yields an
        // empty list. An object contributes the results of its "list" member followed by its
        // "data" member, searched recursively, so {"data":[{},{}]} gives two objects.
        return when {
            json.isJsonArray && json.asJsonArray.all { it.isJsonObject } ->
                json.asJsonArray.map { it.asJsonObject }
            json.isJsonObject ->
                json.asJsonObject
                        .let { j ->
                            listOf("list", "data")
                                    .mapNotNull { j.get(it) }
                        }
                        .flatMap { parseJsonObjects(it) }
            else -> emptyList()
        }
    }

    /**
     * Durations of a day or more are split: whole days become a two-digit prefix and the remainder
     * uses the "HH:mm:ss" pattern. For example, 90,000,000 ms (25 h) gives 1 day and "01:00:00",
     * so "01:01:00:00".
     */
    fun formatTimestamp(millis: Long): String =
            if (millis < 24 * 60 * 60 * 1000) getDateFormat(millis).format(Date(millis))
            else String.format(Locale.getDefault(), "%02d:%s", millis / (24 * 60 * 60 * 1000),
                    getDateFormat(24 * 60 * 60 * 1000 - 1L).format(Date(millis)))

    fun getDateFormat(millis: Long): SimpleDateFormat {
        val pattern = getTimePattern(millis)
        return formatCache.getOrPut(pattern, {
            SimpleDateFormat(pattern, Locale.getDefault()).apply {
                // GMT keeps the epoch at 00:00:00, so a millisecond count formats as an elapsed
                // duration and not as a local clock time.
                timeZone = TimeZone.getTimeZone("GMT")
            }
        })
    }

    /**
     * The shortest pattern that fits is chosen, e.g. 65,000 ms gives "m:ss", which formats as
     * "1:05".
     */
    fun getTimePattern(millis: Long): String = when {
        millis < 10 * 60 * 1000 -> "m:ss"
        millis < 60 * 60 * 1000 -> "mm:ss"
        millis < 10 * 60 * 60 * 1000 -> "H:mm:ss"
        millis < 24 * 60 * 60 * 1000 -> "HH:mm:ss"
        else -> "dd:HH:mm:ss"
    }

    fun getDrawableId(ctx: Context, drawableName: String): Int {
        val dotIndex = drawableName.indexOf(".")
        val resName = normalizeResourceName(
                if (dotIndex > 0) drawableName.substring(0, dotIndex) else drawableName)
        return getResourceId(ctx, "drawable", resName)
    }

    /**
     * Equality uses equals. A null result means either the value is unchanged or the new value
     * itself is null.
     */
    fun <R, T> changedValue(oldItem: R, newItem: R, accessor: (R) -> T): T? =
            accessor(newItem).let { if (accessor(oldItem) != it) it else null }

    fun getItemImageId(id: Int, context: Context): Int {
        val image = RealmEntityStore.findImage(id)?.getString("image")
        return getDrawableIdOrZero(image, context)
    }

    fun getDrawableIdOrZero(itemName: String?, context: Context): Int {
        // Null or blank names return 0, the same value getIdentifier returns when no resource
        // matches.
        return if (itemName.isNullOrBlank()) 0 else getDrawableId(context, itemName!!)
    }

    fun getResourceId(context: Context, resourceType: String, resourceName: String): Int {
        return context.resources.getIdentifier(resourceName, resourceType, context.packageName)
    }

    private val dateFormatter = DateTimeFormatter.ofPattern("MM.dd.yyyy")
    private val formatCache: MutableMap<String, SimpleDateFormat> = HashMap()

    /**
     * Any parse failure, including a wrong layout or an impossible date, yields null rather than
     * an exception.
     */
    fun parseDate(date: String) =
            try {
                dateFormatter.parse(date).let { LocalDate.from(it) }
            } catch (e: Exception) {
                null
            }

    fun formatDate(date: LocalDate?) =
            date?.let { dateFormatter.format(it) } ?: ""

    fun md5(s: String): String {
        var md5 = ""
        try {
            //Create MessageDigest object for MD5
            val digest = MessageDigest.getInstance("MD5")

            //Update input string in message digest
            digest.update(s.toByteArray(Charset.forName("UTF-8")))

            //Converts message digest value in base 16 (hex)
            val digestBytes = digest.digest()

            val sb = StringBuffer()
            for (i in digestBytes.indices) {
                // OR-ing with 0x100 forces three hex digits and substring keeps the last two,
                // which keeps leading zeros: byte 0x0A becomes "10a", then "0a". The full digest
                // gives 32 characters.
                sb.append(Integer.toHexString(0xFF and digestBytes[i].toInt() or 0x100).substring(1, 3))
            }

            md5 = sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // This stays empty if no digest could be computed.
        return md5
    }
}
