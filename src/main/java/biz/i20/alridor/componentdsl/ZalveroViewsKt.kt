/*
 * Small view helpers: the application and its context, a comment-count label, a like count and
 * state bound to a checkable button, drawable resources loaded into Glide as bitmaps, and a
 * synthetic touch-up event.
 */
@file:JvmName("ZalveroViewsKt")
package biz.i20.alridor.componentdsl

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import app.util.AppUtils
import biz.alridor.ids.R
import biz.i20.alridor.application.ZalveroApplication
import biz.i20.data.database.d.q.likes.Likeable

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

fun getAppContext(): Context {
    return getApp().application
}

fun appContext(): Context = getAppContext()

val appContext: Context
    @JvmName("appContextValue") get() = getAppContext()

/**
 * Above zero the plural resource gets the count twice, once to pick the form and once to fill it
 * in; at zero or below it falls back to the post_comment string.
 */
fun Context.commentsText(commentsAmount: Int): CharSequence {
    val text: CharSequence

    if (commentsAmount > 0) {
        text = resources.getQuantityString(
                R.plurals.comments,
                commentsAmount,
                commentsAmount
        )
    } else text = getString(R.string.post_comment)

    return text
}

/**
 * A count of zero or less leaves the text empty, so only a positive count shows; for example, 3
 * likes shows "3".
 */
fun bindLikes(cb: CompoundButton, likes: Int, isLiked: Boolean) {
    cb.text = if (likes > 0) likes.toString() else ""
    cb.isChecked = isLiked
}

fun Likeable.bindLikesWith(cb: CompoundButton) {
    bindLikes(cb, likes, isLiked)
}

fun getApp(): ZalveroApplication {
    return ZalveroApplication.getInstance()
}

fun textOf(view: TextView): String = view.text.toString()

/**
 * Loads the drawable resource as a bitmap through AppUtils and the application context, so
 * it does not depend on the caller's context.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadVectorGlide(resourceId: Int): RequestBuilder<TranscodeType> {
    return load(AppUtils.instance.loadBitmap(getAppContext(), resourceId))
}

fun RequestManager.loadVectorGlide(resourceId: Int): RequestBuilder<Drawable> {
    return load(AppUtils.instance.loadBitmap(getAppContext(), resourceId))
}

/**
 * Sends a single ACTION_UP at the view's top-left corner, with its event time 100 ms after its
 * down time, and no ACTION_DOWN before it.
 */
fun View.simulateTouchUp() {
    dispatchTouchEvent(MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis() + 100,
            MotionEvent.ACTION_UP, 0f, 0f, 0))

}
