package biz.i20.alridor.util.folders

import java.io.File

/**
 * A folder on disk: [name] inside the parent folder's directory.
 */
open class Folder(private val parent: Folder?, private val name: String) {

    /** This folder's directory, created when it is missing. */
    fun directory(): File {
        val dir = if (parent == null) File(name) else File(parent.directory(), name)
        dir.mkdirs()
        return dir
    }
}
