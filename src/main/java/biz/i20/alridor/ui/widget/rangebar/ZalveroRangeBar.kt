/*
 * A two-pin range bar drawn by hand on an integer tick scale: a grey track, a blue segment between
 * the pins and a label over each pin. setSelection and setNumbersInterval change the scale and
 * then re-clamp the pins through setLimits, so 0 <= leftIndex <= rightIndex <= tickCount holds
 * after every setter. onTouchEvent picks the pin nearest the finger on down and snaps it from tick
 * to tick while it moves. Only on release does it report the indices and values to both listeners.
 */
package biz.i20.alridor.ui.widget.rangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.appyvet.materialrangebar.IRangeBarFormatter
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal bar with two pins that select a range of ticks. The scale runs from the selection
 * start to its end in steps of the numbers interval; the pins sit at tick indices (the limits).
 * Each pin shows its value through the formatter.
 */
class ZalveroRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told the pins' indices and their values (unformatted) after a drag. */
    interface OnRangeChangeListener {
        fun onRangeChanged(bar: ZalveroRangeBar, leftIndex: Int, rightIndex: Int, leftText: String, rightText: String)
    }

    /** The selected values of the pins. */
    class RangeBarEvent(val start: Int, val end: Int)

    interface OnRangeBarChangeListener {
        fun onRangeChanged(bar: ZalveroRangeBar, event: RangeBarEvent)
    }

    private var scaleStart = 0
    private var scaleEnd = 10
    private var interval = 1
    private var leftIndex = 0
    private var rightIndex = 10
    private var formatter: IRangeBarFormatter? = null
    private var rangeChangeListener: OnRangeChangeListener? = null
    private var changeListener: OnRangeBarChangeListener? = null
    /**
     * The pin being dragged: 0 is the left pin, 1 the right, and -1 none, in which case move does
     * nothing.
     */
    private var dragging = -1

    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5); strokeWidth = 4 * density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 12 * density; textAlign = Paint.Align.CENTER }
    private val pinRadius = 10 * density

    /**
     * The number of steps, so indices run from 0 to tickCount. The integer division drops a
     * partial last step: start 0, end 10 and interval 3 give 3 steps, and the last tick is 9.
     */
    private val tickCount: Int
        get() = maxOf(0, (scaleEnd - scaleStart) / maxOf(1, interval))

    /** The scale: the value of the first and of the last tick. */
    fun setSelection(start: Int, end: Int) {
        scaleStart = start
        scaleEnd = maxOf(start, end)
        // The pins keep their indices, not their values, and are clamped to the new tick count.
        setLimits(leftIndex, rightIndex)
    }

    /** The pins, as tick indices. */
    fun setLimits(left: Int, right: Int) {
        leftIndex = left.coerceIn(0, tickCount)
        // Right is clamped to at least the new left, so setLimits(5, 2) with tickCount 10 leaves
        // both pins at 5.
        rightIndex = right.coerceIn(leftIndex, tickCount)
        invalidate()
    }

    fun setNumbersInterval(numbersInterval: Int) {
        interval = maxOf(1, numbersInterval)
        setLimits(leftIndex, rightIndex)
    }

    fun setFormatter(formatter: IRangeBarFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    fun setOnRangeChangeListener(listener: OnRangeChangeListener?) {
        rangeChangeListener = listener
    }

    fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        changeListener = listener
    }

    /**
     * Not clamped, so an index past tickCount gives a value past the scale end; with start 10 and
     * interval 5, index 2 gives 20.
     */
    fun valueAt(index: Int): Int = scaleStart + index * maxOf(1, interval)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for a pin, two text lines and a margin; the width takes what the parent
        // offers.
        val wanted = (pinRadius * 2 + textPaint.textSize * 2 + 8 * density).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    private fun xOf(index: Int): Float {
        val left = paddingLeft + pinRadius
        val width = width - paddingRight - pinRadius - left
        // Ticks are spread evenly between the padded edges, inset by the pin radius. With no steps
        // every index sits at the left end.
        return if (tickCount == 0) left else left + width * index / tickCount
    }

    private fun label(index: Int): String = valueAt(index).toString().let { formatter?.format(it) ?: it }

    override fun onDraw(canvas: Canvas) {
        // The line sits a pin radius plus a gap above the bottom padding, leaving room for the
        // labels above the pins.
        val y = height - paddingBottom - pinRadius - 4 * density
        canvas.drawLine(xOf(0), y, xOf(tickCount), y, linePaint)
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint)
        for (index in intArrayOf(leftIndex, rightIndex)) {
            canvas.drawCircle(xOf(index), y, pinRadius, rangePaint)
            canvas.drawText(label(index), xOf(index), y - pinRadius - 4 * density, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || tickCount == 0) return false
        // The tick nearest the finger, worked out for every event, so the moving pin always snaps
        // to a tick.
        val index = (0..tickCount).minByOrNull { abs(xOf(it) - event.x) } ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Ties go to the left pin. So when both pins share a tick the left one is taken,
                // and move lets it go only leftward.
                dragging = if (abs(xOf(leftIndex) - event.x) <= abs(xOf(rightIndex) - event.x)) 0 else 1
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> move(index)
            MotionEvent.ACTION_UP -> {
                move(index)
                dragging = -1
                notifyChanged()
            }
            // A cancelled drag keeps the pins where they were moved, but no listener is told.
            MotionEvent.ACTION_CANCEL -> dragging = -1
        }
        return true
    }

    private fun move(index: Int) {
        when (dragging) {
            // The pins may meet but never cross.
            0 -> leftIndex = index.coerceAtMost(rightIndex)
            1 -> rightIndex = index.coerceAtLeast(leftIndex)
            else -> return
        }
        invalidate()
    }

    private fun notifyChanged() {
        rangeChangeListener?.onRangeChanged(this, leftIndex, rightIndex, valueAt(leftIndex).toString(), valueAt(rightIndex).toString())
        changeListener?.onRangeChanged(this, RangeBarEvent(valueAt(leftIndex), valueAt(rightIndex)))
    }
}
