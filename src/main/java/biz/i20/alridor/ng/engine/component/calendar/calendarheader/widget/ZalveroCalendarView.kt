/*
 * A calendar header that stacks a month grid and a week strip in one frame and shows one at a
 * time, switching between them by the app bar scroll factor. A list of date view models from
 * setDateVms feeds both day binders. A click in either view clears the old selection, refills the
 * other view's binder with the clicked model, and reports the date to onDateSelectListener. As the
 * app bar collapses, the month grid is shifted up by the pixel offset of the selected row. Each
 * measure pass reports the week-mode height: one day row plus the week container.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget

import androidx.databinding.DataBindingUtil

import biz.alridor.ids.DimenRes
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.binding.ContentBinding
import biz.i20.alridor.collection.calendar.CalendarFactory
import biz.i20.alridor.collection.flow.EntityFilter
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder.DateHeaderBinder
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder.MonthHeaderBinder

import app.ui.util.ViewGroupUtilsKt.childIndex

import com.kizitonwose.calendarview.model.CalendarMonth
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import timber.log.Timber

typealias OnCalenderDateSelectListener = (LocalDate) -> Unit
typealias OnMonthScrollListener = (YearMonth) -> Unit
typealias onWeekModeHeightDefinedListener = (height: Int) -> Unit

class ZalveroCalendarView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ContentBinding =
        DataBindingUtil.inflate(inflaterFrom(context), LayoutIds.zalvero_calendar_view, this, false)
    private val daysOfWeekHeader = CalendarFactory.INSTANCE.createWeekdayRow(context)
    val calendarMonth = CalendarFactory.INSTANCE.createMonthView(context)
    val calendarWeek = CalendarFactory.INSTANCE.createWeekView(context)
    /**
     * Shared by both binders and by applyDataFilter. Until setDateVms runs it is empty, so a
     * filter re-renders nothing.
     */
    private var dateVms: List<DateViewModel> = mutableListOf()
    var onDateSelectListener: OnCalenderDateSelectListener? = null
    var onMonthScrollListener: OnMonthScrollListener? = null
    /**
     * Pixel distance of the selected row from the top of the month grid. Month clicks and
     * week-strip scrolls set it, and onAppBarScrolled reads it.
     */
    private var selectedRowOffset: Int = 0
    var onWeekModeHeightDefinedListener: onWeekModeHeightDefinedListener? = null
    private var measuredHeight: Int = 0

    private val monthDayBinder = MonthHeaderBinder(calendarMonth, ::onMonthCalendarDayClick)
    private val weekDayBinder = DateHeaderBinder(calendarWeek, ::onWeekCalendarDayClick)

    private fun clearDayBinders() {
        monthDayBinder.reset()
        weekDayBinder.reset()
    }

    // 1 = week mode, 6 = month mode
    private var calendarMode: Int

    /**
     * For example, row 3 with a dayHeight of 120 gives 360.
     */
    private fun rowToOffset(rowIndex: Int): Int {
        return rowIndex * calendarMonth.dayHeight
    }

    /**
     * The index of the day root's grandparent among its siblings is used as the row index, so this
     * depends on the depth of the day layout.
     */
    private fun getDayOffset(dayVh: ZalveroDayViewContainer): Int {
        return rowToOffset(childIndex(dayVh.binding.root.parent.parent))
    }

    private fun switchMonthToWeek() {
        Timber.d("Month to week")
        calendarMode = 1
        calendarWeek.visibility = VISIBLE
        calendarMonth.visibility = INVISIBLE
        binding.frameContainer.bringChildToFront(calendarWeek)
    }


    private fun selectDay(dayVh: ZalveroDayViewContainer) {
        val dateVm = dayVh.dayVm!!
        notifyDateSelected(dateVm.date)
    }

    private fun notifyDateSelected(date: LocalDate) {
        onDateSelectListener?.invoke(date)
    }

    /**
     * The old selection is cleared before the week binder refills, so at most one model is marked
     * selected. The row offset is taken from the clicked cell so that the next collapse slides
     * that row.
     */
    private fun onMonthCalendarDayClick(dayVh: ZalveroDayViewContainer) {
        dateVms.firstOrNull { it.isSelected }?.isSelected = false
        weekDayBinder.fillWith(dateVms, dayVh.dayVm)
        selectDay(dayVh)

        selectedRowOffset = getDayOffset(dayVh)
    }

    /**
     * The row offset is not changed here; the week strip's scroll listener keeps it in step
     * instead.
     */
    private fun onWeekCalendarDayClick(dayVh: ZalveroDayViewContainer) {
        dateVms.firstOrNull { it.isSelected }?.isSelected = false
        monthDayBinder.fillWith(dateVms, dayVh.dayVm)
        selectDay(dayVh)
    }

    private fun switchWeekToMonth() {
        Timber.d("Week to month")
        calendarMode = 6
        calendarWeek.visibility = INVISIBLE
        calendarMonth.visibility = VISIBLE
        binding.frameContainer.bringChildToFront(calendarMonth)
    }

    /**
     * Both binders are reset and filled with no clicked day. The first model already marked
     * selected, if any, is then reported, so the listener must be set before this call to receive
     * it.
     */
    fun setDateVms(dateVms: List<DateViewModel>) {
        clearDayBinders()
        this.dateVms = dateVms
        monthDayBinder.fillWith(dateVms, null)
        weekDayBinder.fillWith(dateVms, null)
        dateVms.firstOrNull { it.isSelected }
            ?.also { notifyDateSelected(it.date) }
    }

    init {

        addView(binding.root)
        binding.linearContent.addView(daysOfWeekHeader)
        binding.frameContainer.addView(calendarMonth)
        binding.frameContainer.addView(calendarWeek)
        calendarMonth.monthScrollListener = {
            onMonthScrollListener?.invoke(it.yearMonth)
        }
        // Unlike the month listener, this one also moves selectedRowOffset to the scrolled week's
        // row before forwarding the month.
        calendarWeek.monthScrollListener = {
            val rowIndex = it.getWeekIndexInMonth()
            selectedRowOffset = rowToOffset(rowIndex)
            onMonthScrollListener?.invoke(it.yearMonth)
        }

        // Only the mode flag is set here; view visibility changes only when onAppBarScrolled
        // crosses the threshold.
        calendarMode = 1
    }

    fun onAppBarScrolled(appBarScrollFactor: Float) {

        // A factor of 1 leaves the grid in place, and 0 shifts it up by the full offset. For
        // example, factor 0.5 with offset 360 gives -180.
        calendarMonth.translationY = -(1f - appBarScrollFactor) * selectedRowOffset

        // Checking the mode stops the views from switching again on every scroll event. A factor
        // of exactly 0.01 triggers neither branch.
        if (calendarMode == 6 && appBarScrollFactor < 0.01f) {
            switchMonthToWeek()
        } else if (calendarMode == 1 && appBarScrollFactor > 0.01f) {
            switchWeekToMonth()
        }
    }

    /**
     * Only dates with at least one event matching the filter are re-rendered, in both views; all
     * other cells keep their current state.
     */
    fun applyDataFilter(data: EntityFilter) {
        dateVms
            .filter { vm -> vm.events.any { data.matches(it) } }
            .map { it.date }
            .forEach {
                calendarMonth.notifyDateChanged(it)
                calendarWeek.notifyDateChanged(it)
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is reported on every measure pass, even when the value has not changed.
        measuredHeight = calendarMonth.dayHeight + resources.getDimensionPixelSize(DimenRes.week_container_height)
        onWeekModeHeightDefinedListener?.invoke(measuredHeight)
    }

    // Reads the month's private week index via reflection
    fun CalendarMonth.getWeekIndexInMonth(): Int {
        // getDeclaredField throws NoSuchFieldException if the library class has no field with this
        // name. Nothing here catches it, so it propagates out of the week scroll listener.
        val field = CalendarMonth::class.java.getDeclaredField("indexInSameMonth")
        field.isAccessible = true
        return field.getInt(this)
    }
}
