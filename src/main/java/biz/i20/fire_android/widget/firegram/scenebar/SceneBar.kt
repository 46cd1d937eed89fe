/*
 * Shows play position on a seek bar of 1000 steps and paints one rectangle per scene behind the
 * thumb. Callers hand over scenes, duration and passed time; setDuration and setPassed both
 * recompute progress from the stored pair, so they may come in either order. Touches arrive
 * through one platform listener that turns step counts into fractions for the three nullable
 * listeners. Scenes and paints are parallel lists that setScenes replaces together, and nothing is
 * drawn for them while duration is zero.
 */
package biz.i20.fire_android.widget.firegram.scenebar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import biz.i20.fire_android.widget.firegram.OnProgressChangedListener
import biz.i20.fire_android.widget.firegram.OnTouchDownListener
import biz.i20.fire_android.widget.firegram.OnTouchUpListener
import biz.i20.fire_android.widget.firegram.PassableView
import biz.i20.fire_android.widget.firegram.ProgressListenerRegistry
import biz.i20.fire_android.widget.firegram.model.FiregramScene
import biz.talretix.fire_android.ColorRes

/**
 * Seek bar over the act's scenes: each scene is drawn as a stretch of the bar, the one that is
 * playing at full colour; dragging the thumb reports fractions of the whole length.
 */
class SceneBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSeekBar(context, attrs), ProgressListenerRegistry, PassableView {

    /**
     * paints[i] belongs to scenes[i]; onDraw indexes one list by the other, so both must keep the
     * same length.
     */
    private var scenes = emptyList<FiregramScene>()
    private var paints = emptyList<SceneAlphaPaint>()
    /**
     * Zero means no length known: progress stays 0 and no scene is drawn.
     */
    private var duration = 0L
    private var passed = 0L
    /**
     * Until a listener is set, its events are dropped.
     */
    private var onProgressChanged: OnProgressChangedListener? = null
    private var onTouchDownListener: OnTouchDownListener? = null
    private var onTouchUpListener: OnTouchUpListener? = null

    init {
        // A fraction has a resolution of 1/1000 of the act.
        max = STEPS
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from updateProgress arrives with fromUser false and is not
                // reported, so playback updates don't echo back; a drag to step 250 reports 0.25.
                if (fromUser) onProgressChanged?.onProgress(progress / STEPS.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The fraction comes from the progress when tracking begins, e.g. step 500 gives
                // 0.5.
                onTouchDownListener?.onTouchDown(seekBar.progress / STEPS.toFloat())
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onTouchUpListener?.onTouchUp()
            }
        })
    }

    fun setScenes(scenes: List<FiregramScene>) {
        // One colour is resolved per call and shared by every scene's paint.
        val color = ContextCompat.getColor(context, ColorRes.fire_bar_full_progress)
        this.scenes = scenes
        paints = scenes.map { SceneAlphaPaint(it, color) }
        // Redraw so new stretches show even when progress is unchanged.
        invalidate()
    }

    fun setDuration(durationInMillis: Long) {
        // A negative duration is treated as zero.
        duration = Math.max(durationInMillis, 0L)
        updateProgress()
    }

    override fun setPassed(passedInMillis: Long) {
        passed = passedInMillis
        updateProgress()
    }

    override fun setOnProgressChanged(onProgressChanged: OnProgressChangedListener) {
        this.onProgressChanged = onProgressChanged
    }

    override fun setOnTouchDownListener(onTouchDownListener: OnTouchDownListener) {
        this.onTouchDownListener = onTouchDownListener
    }

    override fun setOnTouchUpListener(onTouchUpListener: OnTouchUpListener) {
        this.onTouchUpListener = onTouchUpListener
    }

    private fun updateProgress() {
        // Multiplying before dividing keeps precision in Long: 30 000 ms of 120 000 gives 30 000 *
        // 1000 / 120 000 = 250 steps. The zero check avoids dividing by zero.
        progress = if (duration > 0) (passed * STEPS / duration).toInt() else 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (duration > 0) {
            // Width inside the paddings: a 1000 px view with 20 px on each side gives 960, so a
            // scene from 30 000 to 60 000 of 120 000 spans x 260 to 500.
            val width = (width - paddingLeft - paddingRight).toFloat()
            val top = height / 2f - BAR_HALF_HEIGHT
            scenes.forEachIndexed { i, scene ->
                paints[i].setAlpha(scene.contains(passed))
                canvas.drawRect(
                    paddingLeft + width * scene.start / duration, top,
                    paddingLeft + width * scene.end / duration, top + 2 * BAR_HALF_HEIGHT,
                    paints[i].paint
                )
            }
        }
        // Called last, so the seek bar's track and thumb are drawn over the scenes.
        super.onDraw(canvas)
    }

    private companion object {
        const val STEPS = 1000
        /**
         * Half of the scene band's height, in pixels, not dp.
         */
        const val BAR_HALF_HEIGHT = 4f
    }
}
