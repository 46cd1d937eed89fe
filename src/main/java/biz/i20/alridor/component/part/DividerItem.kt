package biz.i20.alridor.component.part

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import biz.alridor.ids.DrawableIds
import biz.i20.alridor.component.ViewComponentBase

/**
 * A line between two parts of a detail page, drawn by a divider drawable; PartContainer drops it
 * at the top and where two dividers would follow each other.
 */
class DividerItem(parent: ViewComponentBase, @DrawableRes private val drawableRes: Int) : AbstractPart(parent) {

    override fun createView(androidContext: Context, inflater: LayoutInflater, parent: ViewGroup?): View =
        View(androidContext).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = ContextCompat.getDrawable(androidContext, drawableRes)
        }

    companion object {
        fun createDivider(parent: ViewComponentBase, @DrawableRes drawableRes: Int): DividerItem = DividerItem(parent, drawableRes)

        fun createDefault(parent: ViewComponentBase): DividerItem = DividerItem(parent, DrawableIds.divider_dark)
    }
}
