/*
 * Glide transformation that colours an image with one fixed tint through colorize and ignores the
 * requested output size.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import app.ui.util.BitmapFiltersKt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TintTransform(private val tintColor: Int) : BitmapTransformation() {

    /**
     * The colour integer is written into the key in decimal, so each tint colour gets its own disk
     * cache entry.
     */
    private val cacheKey = "biz.i20.alridor.ui.util.TintTransform.$tintColor"
    private val keyBytes = cacheKey.toByteArray(Key.CHARSET)


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return BitmapFiltersKt.colorize(toTransform, tintColor)
    }
}
