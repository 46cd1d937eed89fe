package app.util

/**
 * Names of the static images in the form under which ImageFolder stores an image taken from the
 * static images archive.
 */
object ResourceNames {

    /** "company_Logo" gives "companylogo": underscores dropped, lower case, as ImageFolder.extractEntry names files. */
    @JvmStatic
    fun normalizeResourceName(name: String): String = name.replace("_", "").toLowerCase()
}
