/*
 * Separates RecyclerView items with thin lines in one paint color. getItemOffsets reserves a gap
 * below each item in a vertical list, or to its right in a horizontal one. onDraw then paints a
 * line of that thickness along the matching edge of every attached child. No gap is reserved after
 * the final item, or where the next item has another view type.
 */
package biz.i20.alridor.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.text.dpToPx

class DividerDecoration(private val orientation: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val dividerPaint: Paint = Paint().apply { this.color = color }
    /**
     * Serves both as the reserved gap and as the thickness of each drawn line.
     */
    private val dividerSize = dpToPx(1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        with(parent.adapter!!) {
            // Example: with 5 items, position 4 is last. Position 2 of type A followed by type B
            // also counts as last and gets no gap. The itemCount check comes first, so position +
            // 1 is never read past the end.
            val isLast =
                position == itemCount - 1 || getItemViewType(position) != getItemViewType(position + 1)
            if (!isLast) {
                if (orientation == RecyclerView.VERTICAL) {
                    // Indexed assignment calls Rect.set(left, top, right, bottom), so only the
                    // bottom receives the gap; the horizontal branch sets only the right.
                    outRect[0, 0, 0] = dividerSize
                } else {
                    outRect[0, 0, dividerSize] = 0
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) drawHorizontal(
            canvas,
            parent
        ) else drawVertical(canvas, parent)
    }

    companion object {
        /**
         * One Rect is shared by all instances and reused for every divider drawn, so drawing
         * allocates nothing per line.
         */
        private val bounds = Rect()
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top: Int = parent.paddingTop
        val bottom: Int = parent.height - parent.paddingBottom
        val size = parent.childCount
        (0 until size).forEach { i ->

                val child: View = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams =
                    child.layoutParams as RecyclerView.LayoutParams
                val left = child.right + params.rightMargin
                bounds.set(left, top, left + dividerSize, bottom)
                canvas.drawRect(bounds, dividerPaint)
        }

    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        val size = parent.childCount
        (0 until size).forEach { i ->

                val child: View = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams =
                    child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                bounds.set(left, top, right, top + dividerSize)
                canvas.drawRect(bounds, dividerPaint)
        }

    }

}
