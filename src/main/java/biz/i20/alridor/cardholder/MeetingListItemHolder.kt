package biz.i20.alridor.cardholder

import android.view.View
import biz.i20.alridor.databinding.ComponentMeetingListItemBinding

class MeetingListItemHolder(root: View) : CardViewHolder(root) {
    /**
     * Throws ClassCastException if this holder was bound to another layout.
     */
    val meetingBinding: ComponentMeetingListItemBinding
        get() = binding as ComponentMeetingListItemBinding
}
