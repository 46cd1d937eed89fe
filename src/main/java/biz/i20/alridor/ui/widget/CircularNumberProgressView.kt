/*
 * Draws the base circular progress indicator and writes the progress as a rounded percentage
 * centered inside it. Each measure pass refits the text size so "100%" fits inside the ring, and
 * setColor keeps the text color in step with the ring color. setProgress does not call the base
 * implementation: it stores the value here and redraws, so only the number changes. The show_zero
 * attribute is read once at construction, defaults to true, and hides a rounded 0%.
 */
package biz.i20.alridor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import biz.alridor.ids.R
import biz.i20.alridor.branding.ImageFrameProvider
import com.github.rahatarmanahmed.cpv.CircularProgressView
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Circular progress view with percent number inside
 */
class CircularNumberProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
null, defStyleAttr: Int = 0) : CircularProgressView(context, attrs, defStyleAttr) {

    /**
     * The text size starts at 0 and is set by fitTextSize during the first measure, before any
     * draw.
     */
    private val paint = Paint().apply {
        textSize = 0f
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, ImageFrameProvider.getInstance().getFontRes(context))
    }

    private var progress = 0f

    /**
     * Whether to show zero progress
     */
    private val showZero: Boolean


    init {
        setWillNotDraw(false)

        // The typed array is recycled in finally, so it is released even if reading the attribute
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularNumberProgressView, 0, 0)
        showZero = try {
            typedArray.getBoolean(R.styleable.CircularNumberProgressView_show_zero, true)
        } finally {
            typedArray.recycle()
        }
    }

    private fun fitTextSize() {
        // Gives the side of the square that fits inside the ring's inner circle: inner diameter
        // divided by sqrt(2). With width 200, no padding and thickness 10: 180 / 1.414, truncated
        // to 127.
        val dimension = ((measuredWidth - paddingLeft - paddingRight - thickness * 2) / sqrt(2.0)).toInt()
        var size = 0f
        var textWidth = 0f
        // Grows the size one unit at a time until "100%" is at least as wide as the square, then
        // steps back one unit, leaving the largest whole size that is narrower.
        while (textWidth < dimension) {
            paint.textSize = ++size
            textWidth = paint.measureText("100%")
        }
        paint.textSize = size - 1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For example, 0.456 becomes 46 and 0.004 becomes 0, which is hidden when showZero is
        // false.
        val roundProgress = (progress * 100).roundToInt()

        if (roundProgress == 0 && !showZero) {
            return
        }

        val text = "$roundProgress%"
        val textWidth = paint.measureText(text)
        val textX = canvas.width - textWidth
        // The ascent is negative and the descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs are centered vertically.
        val textY = canvas.height / 2 - (paint.descent() + paint.ascent()) / 2
        // Dividing (width - textWidth) by 2 gives the left edge that centers the text
        // horizontally.
        canvas.drawText(text, textX / 2, textY, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        fitTextSize()
    }

    override fun setColor(color: Int) {
        super.setColor(color)
        paint.color = color
    }

    override fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
