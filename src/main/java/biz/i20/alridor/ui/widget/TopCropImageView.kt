/*
 * Scales the drawable evenly so it covers the padded area. The matrix sets only a scale, with no
 * translation, so the image stays pinned to the top-left and any overflow is cut at the right or
 * bottom. The scale is recomputed in setFrame and again in onLayout.
 */
package biz.i20.alridor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class TopCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    init {
        // A matrix scale type is required, or the image matrix set below is not applied.
        scaleType = ScaleType.MATRIX
    }

    private fun updateMatrix() {
        drawable?.let { drawable ->
            val matrix = imageMatrix;
            val scaleW = (width - paddingLeft).toFloat() - paddingRight
            val scaleH = (height - paddingTop).toFloat() - paddingBottom
            val intrinsicW = drawable.intrinsicWidth.toFloat()
            val intrinsicH = drawable.intrinsicHeight.toFloat()
            // Compares aspect ratios by cross-multiplying. A 400x200 image in a 100x100 area is
            // the wider one, so it scales by height to 0.5: 200x100, cropped at the right.
            val scale = if (intrinsicW * scaleH > intrinsicH * scaleW)
                scaleH / intrinsicH
            else
                scaleW / intrinsicW

            matrix.setScale(scale, scale)
            imageMatrix = matrix
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // This runs before super.setFrame, so width and height still hold the previous frame.
        // onLayout recomputes with the new size.
        updateMatrix()
        return super.setFrame(l, t, r, b)
    }
}
