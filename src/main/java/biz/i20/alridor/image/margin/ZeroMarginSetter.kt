/*
 * Zeroes all four margins of an image view through its margin layout params.
 */
package biz.i20.alridor.image.margin

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams

class ZeroMarginSetter : ImageLayoutStrategy {
    override fun apply(iv: ImageView) {
        iv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0, 0, 0, 0)
        }
    }
}
