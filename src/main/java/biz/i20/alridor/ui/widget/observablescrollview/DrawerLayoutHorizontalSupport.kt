package biz.i20.alridor.ui.widget.observablescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * DrawerLayout which is disabled when a touch event occurs on [contentView].
 * Hence, making it possible to have a horizontal scrollview (e.g. a viewpager) on top of it.<br></br>
 */
class DrawerLayoutHorizontalSupport @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
null, defStyleAttr: Int = 0) : DrawerLayout(context, attrs, defStyleAttr) {
    /**
     * The view to disable the drawer when touching.
     */
    private var contentView: View? = null

    private fun isTouchInContent(ev: MotionEvent):Boolean {
        val content = contentView
        // Bounds come from the content view's own left, top, right and bottom. They match these
        // event coordinates only when that view is a direct child.
        return content != null && ev.x >= content.left && ev.x <= content.right && ev.y >= content.top && ev.y <= content.bottom
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never intercepts touches inside the content view, so horizontal scrollers there keep
        // their gestures.
        return if (isTouchInContent(ev)) false else super.onInterceptTouchEvent(ev)
    }

    fun set(v: View?) {
        contentView = v
    }
}
