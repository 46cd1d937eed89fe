package app.core.ui.util

import android.view.View
import app.ui.util.LabelAnimator

/**
 * Overlay animations: controls that fade in and out, and a card that grows out of a point (its
 * button) and shrinks back into it. Pivots are fractions of the view's size.
 */
object ScaleAnimator {

    fun show(view: View) = LabelAnimator.show(view)

    fun hide(view: View) = LabelAnimator.hide(view)

    fun animateAlpha(view: View, alpha: Float) {
        view.animate().alpha(alpha).setDuration(LabelAnimator.duration)
    }

    @JvmStatic
    fun scaleIn(view: View, pivotX: Float, pivotY: Float) {
        setPivot(view, pivotX, pivotY)
        view.scaleX = 0f
        view.scaleY = 0f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).setDuration(LabelAnimator.duration)
    }

    /** The view stays measured (invisible, not gone), so a later scaleIn can place its pivot. */
    @JvmStatic
    fun scaleOut(view: View, pivotX: Float, pivotY: Float) {
        setPivot(view, pivotX, pivotY)
        view.animate().scaleX(0f).scaleY(0f).setDuration(LabelAnimator.duration)
            .withEndAction { view.visibility = View.INVISIBLE }
    }

    private fun setPivot(view: View, pivotX: Float, pivotY: Float) {
        view.pivotX = view.width * pivotX
        view.pivotY = view.height * pivotY
    }
}
