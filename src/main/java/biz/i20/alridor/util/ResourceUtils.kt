package biz.i20.alridor.util

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.google.gson.Gson

/**
 * The app's shared Gson, resource lookups by name and small value helpers.
 */
object ResourceUtils {

    @JvmField
    val GSON: Gson = Gson()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The id of the drawable resource with this name, 0 when there is none. */
    fun getDrawableResourceId(ctx: Context, name: String): Int =
        ctx.resources.getIdentifier(name, "drawable", ctx.packageName)

    /** The colour [fraction] of the way from [from] to [to]. */
    fun blendColors(fraction: Float, from: Int, to: Int): Int =
        ColorUtils.blendARGB(from, to, fraction.coerceIn(0f, 1f))

    tailrec fun greatestCommonDivisor(a: Int, b: Int): Int =
        if (b == 0) a else greatestCommonDivisor(b, a % b)
}
