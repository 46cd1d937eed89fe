/*
 * Collects file and stream helpers: it maps extensions to MIME types, reads and writes text,
 * extracts zip entries, resolves content Uris to filesystem paths, and copies a stream to a file
 * as an Observable that reports progress. The copy reads the first chunk when subscribed, then
 * writes and reads one chunk per timer tick on the io scheduler until end of stream. Path
 * resolution picks a provider by the Uri authority, builds a content Uri, and queries the
 * MediaStore data column through queryDataPath.
 */
package app.calendar.events

import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

/**
 * Utility methods for working with files
 */
object FileUtils {
    /**
     * Determines the file extension of the given file
     */
    fun getFileExtension(file: File): String {
        // The extension comes from the file Uri's string form and is lowercased so that MIME
        // lookup does not depend on case.
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        return extension.toLowerCase()
    }

    /**
     * Determines the mime-type of the given file
     */
    fun getMimeType(file: File): String {
        val extension = getFileExtension(file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // Unknown extensions give an empty string rather than null.
        return type ?: ""
    }

    /**
     * Read a stream into a string
     */
    fun readText(stream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        var isFirst = true
        while (true) {
            // Lines are re-joined with '\n' and no trailing newline is added, so "\r\n" endings
            // are normalized and a final newline is lost. Decoding uses the platform default
            // charset.
            val line = reader.readLine() ?: break
            if (isFirst) {
                isFirst = false
            } else {
                sb.append('\n')
            }
            sb.append(line)
        }
        // Closing the reader also closes the caller's stream.
        reader.close()
        val text = sb.toString()
        return text
    }

    fun readFileToString(file: File): String {
        val inStream = FileInputStream(file)
        val text = readText(inStream)
        inStream.close()
        return text
    }

    fun writeText(text: String, file: File) {
        val writer = FileWriter(file)
        writer.write(text)
        writer.flush()
        writer.close()
    }

    // optimize this chunk size to tradeoff between progress update frequency and overhead
    private val CHUNK_SIZE: Int = 1024 * 1024

    // rate limit progress events (on a pre-Chunk basis)
    private val CHUNK_DELAY_MS: Long = 8

    /**
     * Copies the stream into the file in 1 MiB chunks, at most one chunk per 8 ms tick, and emits
     * bytesRead / length after each chunk. For example, a 3 MiB source emits 1/3, 2/3 and 1.0. The
     * first read happens on the subscribing thread, and each later tick writes the chunk already
     * read before it reads the next one. The loop stops at -1, which closes both streams and
     * completes. With a length of 0 or less, no progress is emitted.
     */
    private class FileCopySource(private val file: File, private val stream: InputStream, private val length: Long) : ObservableOnSubscribe<Float> {

        override fun subscribe(emitter: ObservableEmitter<Float>) {
            var bytesRead = 0
            val stream = stream
            val file = file
            val srcLength = length
            val os = FileOutputStream(file)
            val buffer = ByteArray(CHUNK_SIZE)
            // This first read sets up count for the first tick, and takeWhile checks count before
            // each write.
            var count = stream.read(buffer)
            val subscription = Observable.interval(CHUNK_DELAY_MS, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .takeWhile { count != -1 }
                    .doOnNext {
                        os.write(buffer, 0, count)
                        bytesRead += count
                        if (srcLength > 0) {
                            emitter.onNext(bytesRead.toFloat() / srcLength)
                        }
                        count = stream.read(buffer)
                    }
                    .doOnComplete {
                        stream.close()
                        os.close()
                        emitter.onComplete()
                    }
                    .subscribe({}) { throwable ->
                        Timber.e(throwable)
                        emitter.tryOnError(throwable)
                    }
            // RxJava's create emitter also runs this cancellable after completion or an error. Any
            // run that has written fewer than length bytes deletes the partial file, and the timer
            // subscription is always disposed.
            emitter.setCancellable {
                if (bytesRead < srcLength) file.delete()
                subscription.dispose()
            }
        }
    }

    fun copyStreamWithProgress(file: File, inputStream: InputStream, length: Long): Observable<Float> {
        return Observable.create(FileCopySource(file, inputStream, length))
    }

    fun extractZipEntry(file: File, zipInputStream: ZipInputStream): File {
        // ensure target file does not exist beforehand
        file.delete()
        // Deleting first means stale content from an earlier extraction never survives when the
        // new entry is shorter.
        file.createNewFile()

        // now write stream to output file; use closes it even when reading the entry throws
        FileOutputStream(file).use { outStream ->
            val buffer = ByteArray(CHUNK_SIZE)
            while (true) {
                // Reading stops at the end of the current entry only, and closeEntry then lets the
                // caller move on to getNextEntry.
                val count = zipInputStream.read(buffer)
                if (count == -1) {
                    break
                }
                outStream.write(buffer, 0, count)
            }
            zipInputStream.closeEntry()
        }

        return file
    }

    private fun queryDataPath(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        val column = MediaStore.Files.FileColumns.DATA
        var cursor: Cursor? = null
        var ret: String? = null
        try {
            val projection = arrayOf(column)
            // Only the data column is projected, and only the first row is read. The result is
            // null when there is no cursor or no rows, and the cursor is closed either way.
            cursor = context.getContentResolver().query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                ret = cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return ret
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    @TargetApi(19)
    fun getPath(context: Context, uri: Uri): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Document ids look like "primary:Download/a.txt", which becomes the external
                // storage root plus "Download/a.txt". Non-primary volumes fall through to the
                // final null.
                if ("primary".equals(split[0], ignoreCase = true)) {
                    // The path is built under the primary volume's root.
                    return "${Environment.getExternalStorageDirectory()}${File.separator}${split[1]}"
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // A non-numeric document id returns null instead of building a Uri.
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
                return queryDataPath(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // An id such as "image:42" selects the images table and queries row _id=42. Types
                // other than image, video or audio return null.
                val type = split[0]
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> return null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return queryDataPath(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // A content Uri that is not a document Uri is queried directly for its data column.
            return queryDataPath(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }
}// This class cannot be instantiated
