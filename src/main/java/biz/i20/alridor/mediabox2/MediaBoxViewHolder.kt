/*
 * Holds a media box card and tints its start and stop icons with the theme's default element tint
 * as soon as it is created.
 */
package biz.i20.alridor.mediabox2

import android.view.View
import android.widget.ImageView
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.ViewIds
import biz.i20.alridor.binding.ItemMediaBoxBinding
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.registry.ThemeManager

class MediaBoxViewHolder(root: View) : CardViewHolder(root) {
    init {
        val iconsColor = ThemeManager.current.getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        AttributeDimensionReader.setTint(root.findViewById<ImageView>(ViewIds.start), iconsColor);
        AttributeDimensionReader.setTint(root.findViewById<ImageView>(ViewIds.stop), iconsColor)

    }

    /**
     * The cast throws ClassCastException if the card was bound to any other binding type.
     */
    val mediaBoxBinding: ItemMediaBoxBinding
        get() = binding as ItemMediaBoxBinding
}
