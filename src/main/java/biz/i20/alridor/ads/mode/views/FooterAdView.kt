/*
 * Footer version of the counter ad: on each status change it shows or hides the left and right
 * action plates, fills them with lead and minutes text, and aligns and sets the status title. Text
 * and background colors are applied when updates start.
 */
package biz.i20.alridor.ads.mode.views

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.DualActionBinding
import biz.i20.alridor.ads.mode.AdModeView

class FooterAdView(parent: AdModeView) : CounterViewModel<DualActionBinding>(
    parent, AdModeView.ViewMode.FOOTER
) {

    override fun getLayoutId(): Int = R.layout.component_time_counter_vm_footer

    override fun adjustToStatus(status: CounterStatus) {
        // Each plate's visibility comes from its own check, so either, both or neither may show,
        // and both plates get their text even when hidden.
        val showAction = isCounting(status)
        val showButton = isUnderDay(status)
        val leftAction = binding.leftAction
        leftAction.root.setVisibleOrGone(showAction)
        val rightAction = binding.rightAction
        rightAction.root.setVisibleOrGone(showButton)

        bindPlate(leftAction, buildLeadText(status))
        bindPlate(rightAction, buildMinutesText(status))

        val displayAction = showAction || showButton

        val title = binding.title
        // The title is right-aligned beside any visible plate and centered when neither plate
        // shows.
        title.gravity = when (displayAction) {
            true -> Gravity.RIGHT
            else -> Gravity.CENTER
        }
        title.text = getStatusText(status)
        // In a ConstraintLayout a width of 0 means match constraints, so the title fills the space
        // between its constraints and gravity places the text within that span.
        title.layoutParams = ((title.layoutParams) as ConstraintLayout.LayoutParams).also {
            it.width = 0
        }
    }
    override fun startUpdates() {
        super.startUpdates()

        binding.title.setTextColor(textColor)
        binding.root.setBackgroundColor(backgroundColor)
    }
}
