/*
 * Glide transformation that keeps only the full-width top band of an image, a fixed number of
 * pixels high, starting at its upper-left corner.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CutTopOfImageTransform(private val height: Int) : BitmapTransformation() {

    private val cacheKey = "biz.i20.alridor.ui.util.CutTopOfImageTransform"

    private val keyBytes = "$cacheKey.$height".toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // createBitmap throws if height is zero or larger than the source height; outWidth and
        // outHeight are not used.
        return toTransform.let { bitmap -> Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height) }
    }
}
