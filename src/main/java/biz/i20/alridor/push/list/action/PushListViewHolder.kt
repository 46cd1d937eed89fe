package biz.i20.alridor.push.list.action

import android.view.View
import biz.i20.alridor.binding.ImageTextBinding5
import biz.i20.alridor.cardholder.CardViewHolder

class PushListViewHolder(root: View) : CardViewHolder(root) {
    /**
     * Valid only when the holder's binding is a ImageTextBinding5; otherwise the
     * getter throws.
     */
    val binding2: ImageTextBinding5
        get() = binding as ImageTextBinding5
}
