/*
 * Common contract for an embeddable video player: callers drive playback and time tracking through
 * its methods, place its view, and follow its state on stateObservable as PlayerState values with
 * numeric codes.
 */
package biz.i20.fire_android.playback.player

import android.view.View
import io.reactivex.Observable

interface VideoPlayback {

    enum class PlayerState(val stateCode: Int) {
        NOT_STARTED(-1),
        ENDED(0),
        PLAYING(1),
        PAUSED(2),
        BUFFERING(3),
        CUED(5),
        IDLE(6),
        READY(7),
        UNDEFINED(8)
    }

    val stateObservable: Observable<PlayerState>

    fun startTimeTracking()

    fun stopTimeTracking()

    fun seekTo(millis: Long, allowSeekAhead: Boolean)

    fun play()

    fun pause()

    fun resume()

    fun suspend()

    val view: View

    fun release()
}
