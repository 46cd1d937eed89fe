package biz.i20.fire_android.widget.firegram.model

/**
 * A stretch of the act between two watch positions, in milliseconds, with the type of the
 * position that opens it.
 */
data class FiregramScene @JvmOverloads constructor(
    val start: Long,
    val end: Long,
    val type: String? = null,
) {
    fun contains(millis: Long): Boolean = millis in start until end
}
