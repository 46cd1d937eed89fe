/*
 * Glide transformation that rescales an image with filtering. Two functions compute the new width
 * and height from the source dimensions, and the secondary constructors wrap fixed sizes as
 * constant functions.
 */
package biz.i20.alridor.span

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ScaleTransform(
    private val widthTransformer: (Int) -> Int,
    private val heightTransformer: (Int) -> Int
) : BitmapTransformation() {

    constructor(size: Int) : this(size, size)

    constructor(width: Int, height: Int) : this({ width }, { height }) {
        // This runs after the property initializers and replaces the lambda-class key, so
        // ScaleTransform(100, 50) gets the key suffix 100;50.
        sizeKey = "$width;$height"
    }

    private val cacheKey = "biz.i20.alridor.span.ScaleTransform"

    private var sizeKey = widthTransformer.javaClass.name + ";" + heightTransformer.javaClass.name

    /**
     * A getter rather than a stored value, so it reads sizeKey after the constructor body has
     * changed it.
     */
    private val keyBytes get() = (cacheKey + sizeKey).toByteArray(Key.CHARSET)


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return toTransform.let { b ->
            Bitmap.createScaledBitmap(
                b,
                widthTransformer(b.width),
                heightTransformer(b.height),
                true
            )
        }
    }
}
