/*
 * Maps a stored format name to a TextFormat; a null or unmatched name yields OTHER, so the lookup
 * never returns null.
 */
package biz.i20.data.database.catalog

enum class TextFormat(val machineName: String) {
    PLAIN_TEXT("plain_text"),
    OTHER("");

    companion object {
        fun fromMachineName(machineName: String?): TextFormat {
            return TextFormat.values().find { it.machineName == machineName } ?: OTHER
        }
    }
}
