/*
 * Lets a TextView show which HighlightSpan is under the finger. On touch down the span there is
 * marked pressed and its text selected; a move off it releases it; any other action ends the touch
 * and hands the event to LinkMovementMethod only if that span is still pressed. pressedSpan
 * carries the state from one event to the next, and findSpan maps a touch point to a span.
 */
package biz.i20.alridor.span

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that marks the touched [HighlightSpan] pressed until the touch ends.
 */
class LinkTouchMovementMethod : LinkMovementMethod() {

    /**
     * Null when no touch is on a span, and after each release.
     */
    private var pressedSpan: HighlightSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(widget, buffer, event)?.also {
                    it.isPressed = true
                    Selection.setSelection(buffer, buffer.getSpanStart(it), buffer.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touched = findSpan(widget, buffer, event)
                // Compared by identity, so a move onto another span also releases. Only a down
                // sets pressedSpan, so moving back onto the span does not press it again and
                // lifting there clicks nothing.
                if (pressedSpan != null && touched !== pressedSpan) {
                    release(buffer)
                }
            }
            else -> {
                // handled is worked out before release, which clears the selection and the pressed
                // state either way.
                val handled = pressedSpan != null && super.onTouchEvent(widget, buffer, event)
                release(buffer)
                return handled
            }
        }
        // The redraw lets updateDrawState pick up the new isPressed. Down and move are consumed
        // even when no span was hit.
        widget.invalidate()
        return true
    }

    private fun release(buffer: Spannable) {
        pressedSpan?.isPressed = false
        pressedSpan = null
        Selection.removeSelection(buffer)
    }

    private fun findSpan(widget: TextView, buffer: Spannable, event: MotionEvent): HighlightSpan? {
        // View coordinates to layout coordinates: a touch at x 50 with left padding 16 and no
        // scroll gives 34.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return null
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, HighlightSpan::class.java).firstOrNull()
    }
}
