/*
 * Shows a place's weekly opening hours as a collapsible section whose title states today's hours.
 * The hours are read once from the part's database when the section is constructed. Week days that
 * are missing get empty entries, and only entries with a valid day are kept. Once the view exists,
 * each entry is bound to the fixed day cell in the layout that matches its Calendar day number,
 * and today is highlighted. toggleWeek flips a local flag that shows or hides the week row and
 * rotates the expander arrow.
 */
package biz.i20.alridor.component.part

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import app.ui.text.setVisibleOrGone
import app.ui.text.setVisibleOrInvisible
import biz.alridor.ids.R
import biz.i20.alridor.binding.PartialOpeningHoursBinding
import biz.i20.alridor.binding.ImageTwoTextBinding
import biz.i20.alridor.componentdsl.context
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.util.ViewColors
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.catalog.OpeningHours
import java.util.Calendar
import java.util.Locale

class OpeningHoursSection(parentComponent: ViewComponentBase) : AbstractPart(parentComponent) {

    private lateinit var binding: PartialOpeningHoursBinding

    /**
     * Computed during construction, so later database changes are not reflected. An empty list
     * hides the whole section through shouldShow.
     */
    private val openingHours = loadOpeningHours().filter(OpeningHours::isValidDay)

    /**
     * Starts collapsed; only toggleWeek changes it.
     */
    private var expanded = false

    override fun createView(
            ctx: Context,
            inflater: LayoutInflater,
            group: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.partial_opening_hours, group, false)
        binding.model = this
        return binding.root
    }

    override fun shouldShow(): Boolean {
        return openingHours.isNotEmpty()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        val context = v.context

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, the same numbering that dayNumber is
        // compared against here and in bindDay.
        val currentDay = Calendar.getInstance()
                .get(Calendar.DAY_OF_WEEK)

        // Today's hours are shown in the section title
        openingHours.firstOrNull { it.dayNumber == currentDay }
                ?.let {
                    // The hours are lowercased in the default locale before being placed in the
                    // title. When no entry matches today, the title keeps its layout text.
                    val title = context.getString(R.string.place_information_opening_hours_title, it.formatHours(context).lowercase(Locale.getDefault()))
                    binding.sectionOpeningHoursTitle.text = title
                }

        openingHours.map(::bindDay)
    }

    private fun bindDay(day: OpeningHours) {

        // Each valid day has its own fixed cell in the layout. Any other number throws rather than
        // being skipped.
        val dayView = when (day.dayNumber) {
            Calendar.SUNDAY -> binding.sunday
            Calendar.MONDAY -> binding.monday
            Calendar.TUESDAY -> binding.tuesday
            Calendar.WEDNESDAY -> binding.wednesday
            Calendar.THURSDAY -> binding.thursday
            Calendar.FRIDAY -> binding.friday
            Calendar.SATURDAY -> binding.saturday
            else -> throw RuntimeException("ERROR! Some openingHours was not filtered.")

        }

        bindDayView(day, dayView)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDayView(day: OpeningHours, dayView: ImageTwoTextBinding) {

        val context = dayView.context

        val ci = Calendar.getInstance()
        // Today is worked out before the set call below, because changing DAY_OF_WEEK moves the
        // calendar's date.
        val isToday = ci.get(Calendar.DAY_OF_WEEK) == day.dayNumber

        // The moved calendar is only used for a localized name. For example, MONDAY in an English
        // locale gives the short name "Mon", shown as "MON".
        ci.set(Calendar.DAY_OF_WEEK, day.dayNumber)

        dayView.weekDay.text = ci.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
            ?.uppercase(Locale.getDefault())

        // Using invisible rather than gone keeps every cell the same size, whether it shows times
        // or the cross.
        setVisibleOrInvisible(dayView.time, !day.isDayOff)
        setVisibleOrInvisible(dayView.cross, day.isDayOff)

        // Start time sits above end time on two lines; for a day off this text is hidden.
        dayView.time.text = "${day.startTime}\n${day.endTime}"

        // Only today's cell gets the highlight background, and null clears it from the other
        // cells. Light text colours are used on top of that background below.
        val bg = if (isToday) ContextCompat.getDrawable(context, R.drawable.today_weekday_bg) else null

        ViewCompat.setBackground(dayView.root, bg)

        dayView.root.backgroundTintList = ViewColors.getDefaultTint()

        dayView.weekDay.setTextColor(
            ContextCompat.getColorStateList(
                context,
                if (isToday) R.color.text_light_primary else R.color.text_dark_primary
            )
        )

        dayView.time.setTextColor(
            ContextCompat.getColorStateList(
                context,
                if (isToday) R.color.text_light_primary else R.color.text_dark_secondary
            )
        )

        val imageTint = ContextCompat.getColorStateList(
            context,
            if (isToday) R.color.text_light_secondary else R.color.text_dark_secondary
        )

        ImageViewCompat.setImageTintList(dayView.cross, imageTint)
    }

    private fun loadOpeningHours(): List<OpeningHours> {
        val res = database
                .sections
                .map(::OpeningHours)

        // Week days without an entry get an empty one
        return if (res.isNotEmpty()) {
            // Entries whose day name is null don't count as existing days.
            val existingDays = res.map(OpeningHours::getDayName).filterNotNull()
            // Every name from weekDayNames not already present gets an entry whose only value is
            // its "day". For example, if only Monday has a section, every other name gets a padded
            // entry.
            val notExistingDays = OpeningHours
                .weekDayNames()
                .minus(existingDays)
                .map { dayName ->
                    EntityWrapper()
                            .also { it.putValue("day", dayName) }
                            .let(::OpeningHours)
                }

            (res + notExistingDays).toList()
        } else {
            // With no sections at all nothing is padded, so the list stays empty and the section
            // is hidden.
            res
        }
    }

    fun toggleWeek() {
        expanded = !expanded
        setWeekExpanded(expanded)
    }

    private fun setWeekExpanded(isExpanded: Boolean) {
        // The arrow sits at 90 degrees when collapsed and 270 when expanded, and animates between
        // the two.
        binding.expander.animate()
                .rotation(if (isExpanded) 270F else 90F)

        setVisibleOrGone(binding.week, isExpanded)
    }

}
