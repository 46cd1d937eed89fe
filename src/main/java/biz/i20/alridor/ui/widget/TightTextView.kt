/*
 * Shrinks the measured width to the widest laid-out line plus the compound padding, and keeps the
 * measured height. Wrapped text then leaves no blank strip at the right edge.
 */
package biz.i20.alridor.ui.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * Tight-fitting text view. Text view which shrinks down to fit its text.
 */
class TightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {


    private fun maxLineWidth(layout: Layout):Float {
        // Keeps the largest line width. A layout with no lines gives 0.
        return (0 until layout.lineCount).fold(0f) { max, line ->
            val lineWidth = layout.getLineWidth(line)
            if (lineWidth > max) lineWidth else max
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width is only narrowed when a layout exists. Lines of 120.3 and 98 with padding 16
        // give ceil(120.3)+16 = 137.
        layout?.let {
            val edgeSpacing = compoundPaddingLeft + compoundPaddingRight
            val maxLineWidth = maxLineWidth(it)
            val minWidth = ceil(maxLineWidth) + edgeSpacing
            setMeasuredDimension(minWidth.toInt(), measuredHeightAndState)
        }
    }
}
