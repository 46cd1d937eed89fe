package app.ui.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Short view animations: fading in and out, expanding and collapsing to the content's height,
 * and rotating.
 */
object LabelAnimator {

    var duration: Long = 300L

    fun show(view: View, duration: Long = this.duration) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration)
    }

    fun hide(view: View, duration: Long = this.duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }
    }

    /** Grows the view's height from 0 to the height its content needs. */
    fun expand(view: View, duration: Long = this.duration) {
        val target = AttributeDimensionReader.readDimension(view)
        AttributeDimensionReader.setDimension(view, 0)
        view.visibility = View.VISIBLE
        animateHeight(view, 0, target, duration) {
            AttributeDimensionReader.setDimension(view, target)
        }
    }

    /** Shrinks the view's height to 0, then hides it. */
    fun collapse(view: View, duration: Long = this.duration) {
        animateHeight(view, view.height, 0, duration) { view.visibility = View.GONE }
    }

    /** An animator that rotates the view to [rotation] degrees; the caller starts it. */
    fun createAnimator(view: View, rotation: Float, duration: Long = this.duration): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ROTATION, rotation).setDuration(duration)

    private fun animateHeight(view: View, from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
        animator.addUpdateListener {
            AttributeDimensionReader.setDimension(view, it.animatedValue as Int)
            if (it.animatedFraction == 1f) onEnd()
        }
        animator.start()
    }
}
