/*
 * Labels each date header. Today and yesterday use string resources. Any other date uses the
 * adapter's dateHeadersFormatter when one is set, or else DateFormatter with the holder's
 * dateFormat pattern.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post

import android.view.View
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.R
import biz.i20.alridor.binding.DateBaseBinding
import biz.i20.alridor.util.extensions.DateUtilsKt.isToday
import biz.i20.alridor.util.extensions.DateUtilsKt.isYesterday
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import java.util.Date

class DateHeaderViewHolder(itemView: View) : MessageHolders.DefaultDateHeaderViewHolder(itemView) {

    private val binding = DataBindingUtil.bind<DateBaseBinding>(itemView)!!

    override fun onBind(date: Date) {
        super.onBind(date)


        binding.date.text = with(itemView.context) {
            when {
                // The checks run in order, so a date that is today never reaches the formatter,
                // and yesterday is checked only for dates that are not today.
                isToday(date) -> getString(R.string.today)

                isYesterday(date) -> getString(
                    R.string.yesterday
                )
                else -> dateHeadersFormatter?.format(date)
                    ?: DateFormatter.format(
                        date, dateFormat
                    )
            }
        }
    }

}
