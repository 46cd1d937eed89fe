package biz.i20.fire_android.widget.firegram

/** Hears the position, as a fraction of the bar, while a finger moves over it. */
interface OnProgressChangedListener {
    fun onProgress(progress: Float)
}

/** Hears a finger come down on the bar, at a fraction of its length. */
interface OnTouchDownListener {
    fun onTouchDown(progress: Float)
}

/** Hears the finger leave the bar. */
interface OnTouchUpListener {
    fun onTouchUp()
}

/** A bar that takes the three touch listeners. */
interface ProgressListenerRegistry {
    fun setOnProgressChanged(onProgressChanged: OnProgressChangedListener)

    fun setOnTouchDownListener(onTouchDownListener: OnTouchDownListener)

    fun setOnTouchUpListener(onTouchUpListener: OnTouchUpListener)
}

/** A view that shows how much of the act has played, in milliseconds. */
interface PassableView {
    fun setPassed(passedInMillis: Long)
}
