/*
 * Turns a Uri into an Attach holding the content as Base64, a name and a MIME type. fromUri uses a
 * local file when FileUtils.getPath resolves to an existing one; otherwise it asks the content
 * resolver for the display name and opens a stream. Both paths yield an okio Source, which is read
 * fully into memory and encoded without line breaks. Any failure makes fromUri return null, which
 * fromFile turns into a RuntimeException. The file path drops the extension from the name, while
 * the resolver path keeps the display name as given.
 */
package biz.i20.alridor.attach

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import app.calendar.events.FileUtils
import biz.i20.alridor.componentdsl.getAppContext
import com.google.gson.annotations.SerializedName
import okio.Source
import okio.Okio
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import java.net.URLConnection

class Attach(
    @SerializedName("data") private val base64: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") private val type: String
) {

    companion object FACTORY {
        /**
         * An Attach whose three fields are all empty strings.
         */
        fun empty(): Attach = Attach("", "", "")

        fun fromUri(ctx: Context, uri: Uri): Attach? {
            var name: String
            var source: Source
            var type: String
            val path = FileUtils.getPath(ctx, uri)
            // Falls back to the resolver when no path comes back or the path points to no existing
            // file.
            if (path.isNullOrBlank() || !File(path).exists()) {
                val resolver = ctx.contentResolver
                val returnCursor = resolver.query(uri, null, null, null, null) ?: return null
                // The first row is assumed to describe the content; an empty cursor yields null.
                val attachPathEn = try {
                    if (!returnCursor.moveToFirst()) return null
                    val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                    val nameIdx = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Without a display name column no Attach can be named, so the result is null.
                    if (nameIdx < 0) return null
                    name = returnCursor.getString(nameIdx)
                    // The DATA column is optional; its value is used only as a URL in the picasa
                    // branch below.
                    val attachPathIdx = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (attachPathIdx > -1) returnCursor.getString(attachPathIdx) else null
                } finally {
                    // Runs even on the early returns inside the try, so the cursor is closed on
                    // every path.
                    returnCursor.close()
                }

                // If the DATA value is null or not a valid URL, opening it throws, the catch logs
                // it, and the result is null.
                val stream = if (uri.toString().contains("picasa")) {
                    try {
                        URL(attachPathEn).openStream()
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                        return null
                    }

                } else {
                    try {
                        resolver.openInputStream(uri)
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                        return null
                    }
                }
                // openInputStream can return null, which also ends in a null result.
                if (stream != null) {
                    source = Okio.source(stream)
                } else return null
                // The type is guessed from the display name's extension; an unknown one gives an
                // empty string, as FileUtils.getMimeType does for files.
                type = URLConnection.guessContentTypeFromName(name) ?: ""
            } else {
                val file = File(path)
                name = file.nameWithoutExtension
                type = FileUtils.getMimeType(file)
                // The file can vanish between the exists check and this open, hence the catch.
                source = try {
                     Okio.source(file)
                } catch (e: FileNotFoundException) {
                    timber.log.Timber.e(e)
                    return null
                }
            }
            val byte = try {
                // use closes the buffer and its source even when the read fails.
                Okio.buffer(source).use { it.readByteArray() }
            } catch (e: IOException) {
                timber.log.Timber.e(e)
                return null
            }
            val base64 = Base64.encodeToString(byte, Base64.NO_WRAP)
            return Attach(base64, name, type)
        }


        fun fromFile(file: File): Attach {
            return fromUri(getAppContext(), Uri.fromFile(file))
                ?: throw RuntimeException("Unable to create attach from file $file")
        }
    }


    /**
     * Compares the full Base64 payload too, so two attachments match only when their content, name
     * and type are all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Attach) return false

        if (base64 != other.base64) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = base64.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Prints the whole Base64 payload, which can be very long.
     */
    override fun toString(): String {
        return "Attach(base64=$base64, name=$name, type=$type)"
    }

}
