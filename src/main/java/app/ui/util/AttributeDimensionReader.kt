package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

/**
 * View helpers: screen and dimension reading, the soft keyboard, tints, toasts and the app's
 * settings page.
 */
object AttributeDimensionReader {

    @JvmField
    val instance: AttributeDimensionReader = this

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View, delay: Long = 0L) {
        view.postDelayed({
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delay)
    }

    fun showKeyboard(activity: Activity) {
        showKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    fun getScreenSize(ctx: Context): Point {
        val metrics: DisplayMetrics = ctx.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun getScreenWidth(ctx: Context): Int = getScreenSize(ctx).x

    fun getScreenHeight(ctx: Context): Int = getScreenSize(ctx).y

    fun getDisplayScale(ctx: Context): Float = ctx.resources.displayMetrics.density

    /** The activity theme's minimum width, in dp. */
    fun getMinWidthDp(activity: Activity): Int {
        val attrs = activity.obtainStyledAttributes(intArrayOf(android.R.attr.minWidth))
        val px = attrs.getDimensionPixelSize(0, 0)
        attrs.recycle()
        return (px / getDisplayScale(activity)).toInt()
    }

    /** The width the view's context has to show in: the screen width. */
    fun readDimension(ctx: Context): Int = getScreenWidth(ctx)

    /** The height the view takes at full size with its current width. */
    fun readDimension(view: View): Int {
        val width = (view.parent as? View)?.width ?: view.width
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    /** The dimension at [index] of [attrs], or the dimension resource [defaultRes] when unset. */
    fun readDimension(attrs: TypedArray, resources: Resources, index: Int, defaultRes: Int): Float =
        attrs.getDimension(index, resources.getDimension(defaultRes))

    fun setDimension(view: View, height: Int) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    /** Runs the listener once, on the next global layout (its callers pin a size, a focus, a tab mode). */
    fun doOnGlobalLayout(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                listener.onGlobalLayout()
            }
        })
    }

    fun tint(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)
    }

    fun setTint(imageView: ImageView?, color: Int) {
        imageView?.setColorFilter(color)
    }

    fun isDarkColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    fun showToast(ctx: Context, text: CharSequence) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }

    fun showToastResource(ctx: Context, resId: Int) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Puts the soft keyboard away: the sign-in forms call it as they submit, before their progress
     * shows, and the fire bar as its input closes.
     */
    fun openSettings(activity: Activity) = hideKeyboard(activity)
}
