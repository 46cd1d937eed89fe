/*
 * Image view that works as a swipe-up "like" control. A drag must start in the lower half of the
 * view, and downY records its start, with -1 meaning no drag is active. While the finger moves,
 * the image is tinted by blending startColor toward endColor as the finger nears the vertical
 * middle. On release above the top fifth, every registered listener is notified. After any active
 * drag, the tint animates back and downY is reset. Disabling the view shows disabledColor at half
 * opacity.
 */
package biz.i20.alridor.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import biz.alridor.ids.R
import biz.i20.alridor.util.ResourceUtils
import kotlin.math.min

open class FireLikeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var downY = -1f
    val onLikeListeners: MutableSet<OnLikeListener> = HashSet()

    var startColor = ContextCompat.getColor(context, R.color.like_start_color)
    var endColor = ContextCompat.getColor(context, R.color.like_end_color)
    var disabledColor = ContextCompat.getColor(context, R.color.text_dark_disabled)

    private fun animateColorFilter(currentY:Float) {
        val fraction = computeFraction(currentY)
        // The blend argument runs from fraction down to 0, easing the tint back to where the drag
        // began.
        ValueAnimator.ofFloat(0f, fraction).apply {
            duration = 300
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val color = ResourceUtils.blendColors(fraction - (animation.animatedValue as Float), startColor, endColor)
                    setColorFilter(color)
                }
            })
            start()
        }
    }

    private fun computeFraction(currentY:Float):Float {
        val area = height * 0.5f
        // Height 200, downY 180: y=140 gives 1-40/80=0.5; y=20 gives 2, capped at 1. Below downY
        // the result is negative because no lower bound is applied.
        return min(1 - (currentY - area) / (downY - area), 1f)
    }

    private fun isTouchDown() = downY >= 0

    private fun onTouchDown(y:Float) {
        // A drag counts only from the lower half. downY is then above the middle, so the divisor
        // in computeFraction stays positive.
        if (y > height * 0.50f) {
            downY=y
        }
    }

    private fun onTouchMove(y:Float) {
        if (isTouchDown()) {
            setColorFilter(ResourceUtils.blendColors(computeFraction(y), startColor, endColor))
        }
    }

    private fun onTouchUp(y:Float) {
        val isTouchDown = isTouchDown()
        // With height 200, a like needs release above y=40.
        val threshold = height * 0.2f

        // Only like when dragged near the top
        if (isTouchDown && y < threshold) {
            onLikeListeners.forEach {
                it.onLike()
            }
        }

        // If touch down, reset
        if (isTouchDown) {
            animateColorFilter(y)
        }

        downY = -1f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            val action = event.action
            val y = event.y
            when (action) {
                MotionEvent.ACTION_DOWN -> onTouchDown(y)
                // A cancelled gesture goes through the same path, so it can also trigger a like
                // when it ends near the top.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> onTouchUp(y)
                MotionEvent.ACTION_MOVE -> onTouchMove(y)
            }
        }

        // Returns true even when disabled, so this view consumes every touch it receives.
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setColorFilter(when (enabled) {
            true -> startColor
            false -> disabledColor
        })
        alpha = if (enabled) 1f else 0.5f
    }

    interface OnLikeListener {
        fun onLike()
    }
}
