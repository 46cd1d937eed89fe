/*
 * Switches a photo slider's overlay controls between two view modes and two expand states. Each
 * apply method flips its state to the other value and updates the views to match. Each set method
 * calls its apply method only when the requested value differs, which with two-valued enums leaves
 * the state equal to the request. State starts as WITH_CONTROLS and COLLAPSED.
 */
package biz.i20.alridor.component.display

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.core.ui.util.ScaleAnimator
import biz.alridor.ids.ViewIds
import biz.i20.alridor.binding.PhotoSliderBinding

class ControlsPanel(private val binding: PhotoSliderBinding) {
    private var viewMode = ComponentMode.WITH_CONTROLS
    private var controlsState = ExpandState.COLLAPSED
    private val topControls: View = binding.topControls.root
    private val bottomControls: View = binding.bottomControls.root
    private val topSubstrate: View = binding.topControls.substrate
    private val bottomSubstrate: View = binding.bottomControls.substrate
    private val moreButton: TextView = binding.bottomControls.moreBtn
    private val moreSubstrate: View = binding.bottomControls.moreSubstrate
    private val text: TextView = binding.bottomControls.text
    /**
     * The exhaustive two-branch when below shows ExpandState has two values, so one toggle on
     * difference makes controlsState equal mode. An equal value leaves the views untouched.
     */
    fun setControlsState(mode: ExpandState) {
        if (controlsState != mode) {
            applyControlsState()
        }
    }
    /**
     * Toggles rather than re-applies the current mode, so a direct call flips between showing and
     * hiding both control bars.
     */
    fun applyViewMode() {
        val newViewMode = when(viewMode)
        {
            ComponentMode.ONLY_ASSET ->
            {
                ComponentMode.WITH_CONTROLS
            }
            ComponentMode.WITH_CONTROLS ->
            {
                ComponentMode.ONLY_ASSET
            }
        }
        viewMode = newViewMode
        when (newViewMode) {
                    ComponentMode.WITH_CONTROLS -> {
                        ScaleAnimator.show(topControls)
                        ScaleAnimator.show(bottomControls)
                    }
                    ComponentMode.ONLY_ASSET -> {
                        ScaleAnimator.hide(topControls)
                        ScaleAnimator.hide(bottomControls)
                    }
                }
    }

    fun applyControlsState() {
        // Started before the layout params and visibility change so those changes animate
        // together.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        val newControlsMode = when (controlsState) {
            ExpandState.EXPANDED -> ExpandState.COLLAPSED
            ExpandState.COLLAPSED -> ExpandState.EXPANDED
        }
        controlsState = newControlsMode

        val params = bottomControls.layoutParams as ConstraintLayout.LayoutParams
        when (newControlsMode) {
            ExpandState.COLLAPSED -> {
                ScaleAnimator.animateAlpha(topSubstrate, 0.6f)
                ScaleAnimator.animateAlpha(bottomSubstrate, 0.6f)
                // -1 clears the constraint so the bottom panel wraps its content. EXPANDED instead
                // sets topToBottom with height 0, stretching the panel up to top_controls.
                params.topToBottom = -1
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                text.maxLines = 2
                moreButton.visibility = View.VISIBLE
                moreSubstrate.visibility = View.VISIBLE
            }
            ExpandState.EXPANDED -> {
                ScaleAnimator.animateAlpha(topSubstrate, 0.8f)
                ScaleAnimator.animateAlpha(bottomSubstrate, 0.8f)
                params.topToBottom = ViewIds.top_controls
                params.height = 0
                text.maxLines = 999
                moreButton.visibility = View.GONE
                moreSubstrate.visibility = View.GONE
            }
        }
    }

    fun getControlsState(): ExpandState {
        return controlsState
    }

    /**
     * Follows the same rule as setControlsState: applyViewMode runs only on a change, leaving
     * viewMode equal to the argument.
     */
    fun setViewMode(viewMode: ComponentMode) {
        if (this.viewMode != viewMode) {
            applyViewMode()
        }
    }
}
