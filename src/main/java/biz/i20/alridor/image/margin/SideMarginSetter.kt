/*
 * Sets an image view's left and right margins to 16 dp converted to pixels and zeroes its top and
 * bottom margins.
 */
package biz.i20.alridor.image.margin

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import app.ui.text.dpToPx

class SideMarginSetter : ImageLayoutStrategy {
    override fun apply(iv: ImageView) {
        val c = 16.dpToPx()
        iv.apply {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(c, 0, c, 0)
            }
        }
    }
}
