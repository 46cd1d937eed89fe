package biz.i20.fire_android.repository2

import biz.talretix.fire_android.R

/**
 * The app's own art for the emoji types a label can carry. Only the fire has art here; labels of
 * other types show the server's picture instead.
 */
class EmojiRepository {
    companion object {
        private val drawables: Map<String, Int> = mapOf("fire" to R.drawable.feeleer_fire_comment_replacer)

        /** The drawable of a known type, null for an unknown or missing one. */
        fun find(type: String?): Int? = type?.let { drawables[it] }
    }
}
