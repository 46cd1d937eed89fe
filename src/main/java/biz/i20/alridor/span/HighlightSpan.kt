package biz.i20.alridor.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in [normalColor], and in [pressedColor] on [pressedBgColor] while
 * [LinkTouchMovementMethod] reports it pressed.
 */
abstract class HighlightSpan(
    private val normalColor: Int,
    private val pressedColor: Int,
    private val pressedBgColor: Int
) : ClickableSpan() {

    var isPressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedColor else normalColor
        ds.bgColor = if (isPressed) pressedBgColor else 0
        ds.isUnderlineText = false
    }
}
