/*
 * Reports a touch as handled only when RecyclerView handles it and a child lies under the touch
 * point. Touches on empty list space are returned as unhandled, so views underneath can receive
 * them.
 */
package biz.i20.alridor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class OverlayRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val superResult = super.onTouchEvent(e)
        val itemUnderY = findChildViewUnder(e.x, e.y)
        return superResult && itemUnderY != null
    }
}
