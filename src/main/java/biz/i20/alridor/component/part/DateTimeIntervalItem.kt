package biz.i20.alridor.component.part

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.binding.ContestTimeBinding
import biz.i20.alridor.binding.TextTripleBinding
import biz.i20.alridor.component.ViewComponentBase
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The beginning and the end of the entity ("dateStart", "dateEnd") as two rows of date and time;
 * shown only when the entity has a beginning.
 */
class DateTimeIntervalItem(parent: ViewComponentBase) : AbstractPart(parent) {

    private val start: LocalDateTime? get() = database.getDateTimeOrNull("dateStart")
    private val end: LocalDateTime? get() = database.getDateTimeOrNull("dateEnd")

    override fun createView(androidContext: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ContestTimeBinding>(inflater, LayoutIds.partial_date_time_interval, parent, false)
        binding.setModel(this)
        val dateFormat = DateTimeFormatter.ofPattern(androidContext.getString(StringIds.full_date_format))
        bindRow(binding.second, start, dateFormat)
        bindRow(binding.first, end, dateFormat)
        return binding.root
    }

    private fun bindRow(row: TextTripleBinding, time: LocalDateTime?, dateFormat: DateTimeFormatter) {
        // the third text is the row's label (beginning / ending), which its binding sets
        row.firstText.text = time?.format(dateFormat)
        row.secondText.text = time?.format(TIME_FORMAT)
        setVisibleOrGone(row.root, time != null)
    }

    override fun shouldShow(): Boolean = start != null

    private companion object {
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
