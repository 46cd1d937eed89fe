package biz.i20.alridor.util.storage

import biz.i20.alridor.util.folders.Folder
import java.io.File

/**
 * The "cache" folder of an app instance. A downloaded file is kept under the hash of its address,
 * followed by the extension the server gave it.
 */
class CacheFolder(parent: Folder) : Folder(parent, "cache") {

    /** The stored copy of [url], or null when it was not downloaded yet. */
    fun getCachedFile(url: String): File? {
        val name = url.hashCode().toString()
        return directory().listFiles()?.firstOrNull { it.name == name || it.name.startsWith("$name.") }
    }
}
