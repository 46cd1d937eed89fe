/*
 * Glide transformation that makes an image a square of a fixed side by delegating to
 * scaleToSquare; it ignores the requested output size.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import app.ui.util.BitmapFiltersKt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CutSquareCenterTransform(private val size: Int) : BitmapTransformation() {

    private val cacheKey = "biz.i20.alridor.ui.util.CutSquareCenterTransform"

    /**
     * The side length is appended directly, so size 128 ends the key with "128" and each size gets
     * its own disk cache key.
     */
    private val keyBytes = (cacheKey + size).toByteArray(Key.CHARSET)


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return BitmapFiltersKt.scaleToSquare(toTransform, size)
    }

}
