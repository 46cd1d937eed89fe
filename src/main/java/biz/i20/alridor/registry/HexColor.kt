/*
 * Holds a color read from JSON as a hex string plus an optional alpha fraction and converts it to
 * an ARGB int; equality and hashing use both fields.
 */
package biz.i20.alridor.registry

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.google.gson.annotations.SerializedName

/**
 * alpha == null, значит что цвет не прозрачный
 */
class HexColor(@SerializedName("HEX") private val hex: String, @SerializedName("alpha") private val alpha: Float? = null) {

    fun toArgb(): Int {
        // A null alpha becomes 255, and 0.5 gives 127 because toInt truncates 127.5; the result
        // replaces any alpha given in the hex string.
        return ColorUtils.setAlphaComponent(Color.parseColor(hex), ((alpha ?: 1.0f) * 255).toInt())
    }

    override fun toString(): String {
        return listOf(hex, alpha).joinToString(", ")
    }

    override fun hashCode(): Int = 31 * hex.hashCode() + (alpha?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? HexColor)?.let {
            hex == it.hex && alpha == it.alpha
        } ?: false
    }
}
