/*
 * Glide transformation that converts an image to greyscale through toGreyscale and ignores the
 * requested output size.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import app.ui.util.BitmapFiltersKt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GreyScaleTransform : BitmapTransformation() {
    private val cacheKey = "biz.i20.alridor.ui.util.GreyScaleTransform"

    /**
     * The transform has no parameters, so the class name alone is the disk cache key and all
     * instances share cached results.
     */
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
        return BitmapFiltersKt.toGreyscale(toTransform)
    }
}
