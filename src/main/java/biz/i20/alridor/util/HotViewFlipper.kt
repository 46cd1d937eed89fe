package biz.i20.alridor.util

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import biz.alridor.ids.R

class HotViewFlipper(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {
    private val initialView: Int

    init {
        val theme = context.theme
        val a = theme.obtainStyledAttributes(
            attrs,
            R.styleable.HotViewFlipperAttrs,
            0,
            0
        )

        // The typed array is recycled even if reading the attribute throws.
        try {
            initialView =
                a.getInteger(R.styleable.HotViewFlipperAttrs_initialView, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Modulo keeps an out-of-range attribute inside the children, e.g. initialView 5 with 3
        // children shows child 2. With no children nothing is selected here.
        if (childCount > 0) displayedChild = initialView % childCount
    }
}
