/*
 * Manages one images directory under a parent Folder. Lookups resolve a name to a file by trying a
 * few extensions. Extraction writes zip entries into the directory under a normalized, lowercased
 * name and refuses any entry that would land outside it.
 */
package biz.i20.alridor.util.folders

import app.calendar.events.FileUtils
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * The folder that contains images.
 */
class ImageFolder(parent: Folder, name: String = "images") : Folder(parent, name) {

    
    /**
     * Deletes this folder together with all the images in it.
     */
    fun clear() {
        directory().deleteRecursively()
    }

    /**
     * Tries name.jpg, then name.png, then the bare name, all lowercased, and returns the first
     * that exists; for example "Logo" finds logo.png when logo.jpg is absent.
     */
    fun findImage(name: String): File? {

        val files = listOf(
            "$name.jpg", "$name.png", name
        ).map { File(directory(), it.toLowerCase()) }

        return files.firstOrNull { it.exists() }
    }

    fun count(): Int {
        // list() yields null when the directory is missing or unreadable, so that case counts as
        // 0.
        return directory().list()?.size ?: 0
    }

    fun hasImage(name: String): Boolean {
        return findImage(name) != null
    }

    fun extractEntry(zip: ZipEntry, zipInputStream: ZipInputStream): File {
        val folder = directory()
        val dest = File(folder, zip.name.replace("_", "").toLowerCase())
        // An entry must not be written outside of this folder (e.g. through "../")
        val folderPath = folder.canonicalPath
        val destPath = dest.canonicalPath
        if (destPath != folderPath && !destPath.startsWith(folderPath + File.separator)) {
            throw IOException("Zip entry is outside of the target folder: ${zip.name}")
        }
        dest.delete()
        dest.createNewFile()
        FileUtils.extractZipEntry(dest, zipInputStream)
        return dest
    }
}
