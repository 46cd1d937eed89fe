package biz.i20.alridor.cardholder

import android.view.View
import biz.i20.alridor.databinding.ComponentEventListItemBinding

class EventListItemHolder(root: View) : CardViewHolder(root) {
    /**
     * Throws ClassCastException if this holder was bound to another layout.
     */
    val eventBinding: ComponentEventListItemBinding
        get() = binding as ComponentEventListItemBinding
}
