/*
 * Gives the row's lazy binding typed as AbstractFlexBinding, and any other binding type throws.
 */
package biz.i20.alridor.cardholder

import android.view.View
import biz.i20.alridor.binding.AbstractFlexBinding

class MeetingListItemHolder(root: View) : CardViewHolder(root) {
    val meetingBinding: AbstractFlexBinding
        get() = binding as AbstractFlexBinding
}
