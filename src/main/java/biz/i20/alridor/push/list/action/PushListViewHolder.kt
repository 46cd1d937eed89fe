package biz.i20.alridor.push.list.action

import android.view.View
import biz.i20.alridor.binding.ComponentPushListItemBinding
import biz.i20.alridor.cardholder.CardViewHolder

class PushListViewHolder(root: View) : CardViewHolder(root) {
    /**
     * Valid only when the holder's binding is a ComponentPushListItemBinding; otherwise the
     * getter throws.
     */
    val binding2: ComponentPushListItemBinding
        get() = binding as ComponentPushListItemBinding
}
