/*
 * Loads a thumbnail bitmap into an ImageView that sits in a ConstraintLayout, and sizes the view
 * through the layout's dimension ratio. bind has to run before load, since it supplies the URL and
 * the optional ratio. Without it, the URL stays blank and the placeholder is shown. The ratio
 * comes from the bound value if there is one, otherwise from the loaded bitmap. On failure or a
 * blank URL, the ratio of the no_video drawable is used instead. onLoadListener runs after a
 * successful load or a blank URL, and not after a failure.
 */
package biz.i20.alridor.media.aspect

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import biz.talretix.fire_android.DrawableIds
import biz.i20.fire_android.partitem.PartItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target

class AspectImageLoader @JvmOverloads constructor(
    private val context: Context,
    private val onLoadListener: () -> Unit = {},
) {
    private var aspectRatio: Float? = null
    private var url = ""

    /**
     * Show image with resolved dimensions
     */
    fun load(imageView: ImageView) {
        // Any earlier request on this view is cleared, so a late result cannot land in a reused
        // view.
        Glide.with(context)
            .clear(imageView)

        // A height of 0 lets the constraint layout derive the height from the ratio. Until the
        // image arrives, a missing bound ratio falls back to "1.3333", about 4:3. The view's
        // params must be ConstraintLayout params, or the cast throws.
        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = 0
            dimensionRatio = aspectRatio?.toString() ?: "1.3333"
        }

        if (url.isNotBlank()) {
            val glide = Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        val no_video = DrawableIds.no_video
                        val drawable =
                            ContextCompat.getDrawable(context, no_video)!!
                        val ratio =
                            drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
                        showFallbackRatio(imageView)
                        imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            dimensionRatio = ratio.toString()
                        }
                        // Returning false lets Glide go on with its own failure handling on the
                        // target. onLoadListener is not called on this path.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A bound ratio always wins. Otherwise the bitmap's own ratio is used. For
                        // example, 800×600 gives 1.3333334, and toFloat keeps the division from
                        // rounding down to 1.
                        if (aspectRatio == null) {
                            imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                dimensionRatio = (resource.width / resource.height.toFloat()).toString()
                            }
                        }
                        onLoadListener()
                        return false
                    }
                })
            glide.into(
                BitmapImageViewTarget(imageView)
            )
        } else {
            showFallbackRatio(imageView)
            onLoadListener()
        }
    }

    // Returns this so calls can chain, as in bind(item).load(view).
    fun bind(actData: PartItem): AspectImageLoader {
        val thumbnail = actData.getThumbnail(context)
        aspectRatio = thumbnail.getAspectRatio()
        url = thumbnail.thumbnail

        return this
    }

    private fun showFallbackRatio(imgView: ImageView) {
        val no_video = DrawableIds.no_video
        val drawable = ContextCompat.getDrawable(context, no_video)!!
        // The ratio comes from the drawable's intrinsic size. A 200×100 drawable, for example,
        // gives 2.0.
        val ratio = drawable.intrinsicWidth / drawable.intrinsicHeight.toFloat()
        imgView.layoutParams = (imgView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = ratio.toString()
        }

        imgView.setImageResource(no_video)
    }
}
