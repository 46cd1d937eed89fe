/*
 * Wraps a list row for a RecyclerView, binding it with data binding on first use and showing
 * selection through the background: the card colour when the row holds a CardView with id card,
 * otherwise a drawable set on the whole item view.
 */
package biz.i20.alridor.cardholder

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import biz.alridor.ids.R

open class CardViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * The binding is created on first access of binding, and the !! throws if the item view has no
     * data binding layout.
     */
    private val lazyBinding = lazy { DataBindingUtil.bind<ViewDataBinding>(itemView)!! }

    val rootView = root
    /**
     * This is null when no view has that id or the view is not a CardView, and then bindSelected
     * falls back to the rectangle background.
     */
    var cardView = root.findViewById<View>(R.id.card) as? CardView
        private set

    fun <T : ViewDataBinding> getTypedBinding() = binding as T
    val binding: ViewDataBinding
        get() = lazyBinding.value

    open fun bindSelected(ctx: Context, selected: Boolean) {
        val card = cardView
        if (card != null) {
            applyCardBackground(ctx, card, selected)
        } else {
            applyRectBackground(ctx, itemView, selected)
        }
    }

    fun applyCardBackground(ctx: Context, cardView: CardView, selected: Boolean) {
        val id = if (selected) R.color.component_item_selected_bg else android.R.color.white
        cardView.setCardBackgroundColor(ContextCompat.getColor(ctx, id))
    }

    fun applyRectBackground(ctx: Context, v: View, selected: Boolean) {
        val id = if (selected)
            R.drawable.general_rect_selector_dark_substrated
        else
            R.drawable.general_rect_selector_dark_substrate_white
        androidx.core.view.ViewCompat.setBackground(v, ContextCompat.getDrawable(ctx, id))
    }
}
