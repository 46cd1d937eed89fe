/*
 * A Glide bitmap transformation that rounds corners by a radius in pixels. The radius goes into
 * the disk cache key, equals and hashCode, so results for different radii are cached apart and two
 * instances with the same radius count as one.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the image's corners with the given radius in pixels.
 */
class RoundedTransformation(private val radius: Int) : BitmapTransformation() {

    /**
     * Built once from the class name followed by the radius; radius 8 ends the key in
     * "RoundedTransformation8".
     */
    private val keyBytes = "biz.i20.alridor.span.RoundedTransformation$radius".toByteArray(Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun equals(other: Any?): Boolean = other is RoundedTransformation && other.radius == radius

    override fun hashCode(): Int = keyBytes.contentHashCode()
}
