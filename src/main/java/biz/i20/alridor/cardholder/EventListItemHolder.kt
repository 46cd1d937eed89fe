/*
 * Gives the row's lazy binding typed as TagCardBinding, and any other binding type throws.
 */
package biz.i20.alridor.cardholder

import android.view.View
import biz.i20.alridor.binding.TagCardBinding

class EventListItemHolder(root: View) : CardViewHolder(root) {
    val eventBinding: TagCardBinding
        get() = binding as TagCardBinding
}
