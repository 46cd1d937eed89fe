/*
 * Keeps the library's default header binding, then collapses the whole row so it occupies no
 * space.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.feed

import android.view.View
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.Date

class DateHeaderHolder(itemView: View) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {

    override fun onBind(date: Date) {
        super.onBind(date)
        // the feed shows no date headers
        itemView.visibility = View.GONE
    }
}
