/*
 * Glide transformation that forces an image to an exact width and height. An image that already
 * matches passes through unchanged; any other is resized with resize.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import app.ui.util.BitmapFiltersKt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class SizeTransform(private val width: Int, private val height: Int) : BitmapTransformation() {

    constructor(size: Int) : this(size, size)

    /**
     * Both dimensions are in the key, so SizeTransform(64) caches as (64,64), separately from
     * SizeTransform(64, 32).
     */
    private val cacheKey = "biz.i20.alridor.ui.util.SizeTransform($width,$height)"

    private val keyBytes = cacheKey.toByteArray(Key.CHARSET)


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ) : Bitmap {
        return when {
            toTransform.width == width && toTransform.height == height -> toTransform
            else -> BitmapFiltersKt.resize(toTransform, width, height)
        }
    }
}
