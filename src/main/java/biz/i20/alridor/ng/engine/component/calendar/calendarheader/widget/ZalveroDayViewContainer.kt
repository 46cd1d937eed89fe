/*
 * A single day cell of the calendar grid. bind stores the DateViewModel and sets the day number,
 * visibility, click handler and style. A click passes this container to the owner's callback,
 * which reads dayVm from it. The style gives a selected day a blue filled circle, today a dark
 * filled circle, and a day with events a stroke circle, always layered under an oval selector.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import biz.alridor.ids.ColorIds
import biz.alridor.ids.DrawableIds
import biz.i20.alridor.binding.ZalveroCalendarDayBinding

import app.ui.text.setVisibleOrInvisible

import com.kizitonwose.calendarview.ui.ViewContainer

import androidx.core.view.ViewCompat

class ZalveroDayViewContainer(
    view: View,
    private val onClickListener: (ZalveroDayViewContainer) -> Unit
) : ViewContainer(view) {

    /**
     * The `!!` throws if the view carries no data binding.
     */
    val binding: ZalveroCalendarDayBinding = DataBindingUtil.bind<ZalveroCalendarDayBinding>(view)!!
    var dayVm: DateViewModel? = null
        private set

    fun bind(dayVm: DateViewModel, showOutDates: Boolean) {
        this.dayVm = dayVm
        binding.day.text = dayVm.date.dayOfMonth.toString()
        // Out-dates are hidden only when showOutDates is false; days inside the month always show.
        binding.root.setVisibleOrInvisible(showOutDates || !dayVm.isOutDate)
        // The click is taken on the day text view, not on the cell root.
        binding.day.setOnClickListener { handleClick() }
        bindDayStyle(dayVm)
    }

    private fun bindDayStyle(dayVm: DateViewModel) {
        binding.day.setTextColor(dayVm.getTextColor(view.context))
        ViewCompat.setBackground(binding.day, dayVm.createBackground(view.context))
    }

    private fun DateViewModel.createBackground(context: Context): Drawable {
        // Priority is selected, then today, then events. For example, a selected day that is also
        // today gets the blue circle.
        val backgroundDrawable = if (isSelected) {
            ContextCompat.getDrawable(context, DrawableIds.white_circle)
                ?.also {
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, ColorIds.saas_blue),
                        PorterDuff.Mode.SRC_IN
                    )
                }
        } else if (isToday) {
            ContextCompat.getDrawable(context, DrawableIds.white_circle)
                ?.also {
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, ColorIds.text_dark_primary),
                        PorterDuff.Mode.SRC_IN
                    )
                }
        } else if (events.isNotEmpty())
            // A day with a non-empty events list gets the green stroke if hasEvents() is true and
            // the blue stroke otherwise.
            ContextCompat.getDrawable(context, if (hasEvents()) DrawableIds.circle_stroke_saas_green else DrawableIds.circle_stroke_saas_blue)
        else null
        // The selector is the last layer, so it draws above the state circle.
        val list = listOf(
            backgroundDrawable,
            ContextCompat.getDrawable(context, DrawableIds.general_oval_selector)
        )
        return LayerDrawable(list.toTypedArray())
    }

    /**
     * White text is used on the two filled backgrounds; every other day uses the dark primary
     * color.
     */
    private fun DateViewModel.getTextColor(context: Context): Int =
        when {
            isSelected -> Color.WHITE
            isToday -> Color.WHITE
            else -> ContextCompat.getColor(context, ColorIds.text_dark_primary)
        }

    private fun handleClick() {
        onClickListener(this)
    }

    /**
     * Nothing happens if no model is bound or the state is unchanged, so a restyle only runs on a
     * real change.
     */
    fun setSelectedState(isSelected: Boolean) {
        dayVm?.also {
            if (it.isSelected != isSelected) {
                it.isSelected = isSelected
                bindDayStyle(it)
            }
        }
    }
}
