package biz.i20.alridor.push.list.action

import android.view.View
import biz.i20.alridor.databinding.ComponentPushListItemBinding
import biz.i20.alridor.cardholder.CardViewHolder

class PushListViewHolder(root: View) : CardViewHolder(root) {
    /**
     * Valid only when the holder's viewBinding is a ComponentPushListItemBinding; otherwise the
     * getter throws.
     */
    val binding2: ComponentPushListItemBinding
        get() = viewBinding as ComponentPushListItemBinding
}
