/*
 * Shows a horizontal strip of fixed-width date tabs, with a bar beneath it that marks the selected
 * date. The bar's translationX is measured from the centred position and is moved in two ways.
 * itemScrollListener shifts it by each scroll delta, while animateIndicator glides it to a
 * computed target. During that animation dateScrollListener is attached in place of
 * itemScrollListener, and a user drag re-anchors the bar to the selected tab's actual view.
 * Selecting a date scrolls the tab so it sits centred, animates the bar and notifies the
 * registered listeners.
 */
package biz.i20.alridor.ui.widget.recyclerviewtablayout

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.text.dpToPx
import app.ui.text.setVisibleOrInvisible
import app.ui.util.AttributeDimensionReader
import biz.alridor.ids.R
import biz.i20.alridor.registry.ThemeManager

class DatePagerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private var dates: List<DatePagerVm> = mutableListOf()
	private val itemWidth = context.resources.getDimensionPixelSize(R.dimen.date_pager_tab_width)
	private val recyclerView = RecyclerView(context).apply {
		// Uses MATCH_PARENT width and WRAP_CONTENT height.
		layoutParams = ViewGroup.LayoutParams(-1, -2)
		layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
	}
	private val indicatorView = View(context).apply {
		// The bar is 70% of a tab wide (for example 70 px for a 100 px tab) and 2 dp tall, and its
		// gravity anchors it at the bottom centre, so a translationX of 0 means centred.
		layoutParams = FrameLayout.LayoutParams((itemWidth * 0.7).toInt(), 2.dpToPx(), Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
		setBackgroundColor(ThemeManager.current.getColor(ThemeManager.ColorType.TINT_COLOR))
		visibility = View.INVISIBLE
	}
	private val adapter = com.mikepenz.fastadapter.adapters.ItemAdapter<DatePagerModel>()
	private var selectedDate: DatePagerVm? = null

	private val dateSelectListeners: MutableList<(DatePagerVm) -> Unit> = mutableListOf()
	private var scrollAnimator: ViewPropertyAnimator? = null

	// keeps the indicator in step with the scrolled tabs
	private val itemScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			// A scroll of dx to the right moves the content left, so the bar moves by -dx to stay
			// under the same tab.
			indicatorView.translationX -= dx
		}
	}

	// used while the indicator animates; a user drag re-anchors it to the selected tab
	private val dateScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
				scrollToSelected()
			}
		}
	}

	private fun scrollToSelected() {
		val index = dates.indexOf(selectedDate)
		(recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(index)?.apply {
			// Cancelling the animation fires onAnimationCancel, which brings back
			// itemScrollListener.
			scrollAnimator?.cancel()
			val scrollCenter = (left + right) / 2
			positionIndicator(scrollCenter)
		}
	}

	private fun getPadding(): Int = getSidePadding()

	/**
	 * Gives the bar's offset from centre for a tab at the list edges, where the tab cannot be
	 * centred. With a 100 px tab, a 500 px width (padding 200) and 10 tabs, index 0 gives
	 * 50-200-50 = -200, index 1 gives -100, and index 9 gives 500-50-200-50 = 200. Middle tabs
	 * such as index 5 give 0.
	 */
	private fun computeIndicatorX(target: DatePagerVm): Int {
		val itemCenterX = itemWidth / 2
		val itemPadding = getSidePadding()
		val index = dates.indexOf(target)
		val itemCount = dates.size
		val totalWidth = itemCount * itemWidth
		val selectorScrollCenter = ((index + 0.5) * itemWidth).toInt()
		return when {
			selectorScrollCenter - itemCenterX < itemPadding -> selectorScrollCenter - itemPadding - itemCenterX
			selectorScrollCenter + itemCenterX > totalWidth - itemPadding -> getViewWidth() - (totalWidth - selectorScrollCenter) - itemPadding - itemCenterX
			else -> 0
		}
	}

	private fun positionIndicator(centerX: Int) {
		// For example, a child whose centre is at 250 with padding 200 and a 100 px tab gives
		// 250-200-50 = 0, which is centred.
		val i = centerX - getPadding()
		indicatorView.translationX = i.toFloat() - itemWidth / 2
	}

	private fun placeIndicator(vm: DatePagerVm) {
		indicatorView.translationX = computeIndicatorX(vm).toFloat()
	}

	private fun scrollToDate(vm: DatePagerVm) {
		val index = dates.indexOf(vm)
		(recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, getSidePadding())
	}

	private fun setSelectedDate(date: DatePagerVm): Boolean {
		// Selecting the date that is already selected does not notify the listeners again.
		return if (selectedDate == date) false
		else {
			selectedDate = date
			dateSelectListeners.forEach { it.invoke(date) }
			true
		}
	}

	private fun animateIndicator(vm: DatePagerVm) {
		val x = computeIndicatorX(vm).toFloat()
		// Removing all listeners first keeps itemScrollListener from also moving the bar while the
		// animation sets its translation.
		recyclerView.clearOnScrollListeners()
		recyclerView.addOnScrollListener(dateScrollListener)
		scrollAnimator = indicatorView.animate().translationX(x).setDuration(225L)
			.setListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {}

				override fun onAnimationEnd(animation: Animator) {
					recyclerView.clearOnScrollListeners()
					recyclerView.addOnScrollListener(itemScrollListener)
				}

				override fun onAnimationCancel(animation: Animator) {
					recyclerView.clearOnScrollListeners()
					recyclerView.addOnScrollListener(itemScrollListener)
				}

				override fun onAnimationRepeat(animator: Animator) {}
			}).also {
				it.start()
			}
	}

	/**
	 * The space on each side that lets a single tab sit in the middle; for example a width of 500
	 * and a tab of 100 give 200.
	 */
	private fun getSidePadding(): Int = (getViewWidth() - itemWidth) / 2

	private fun onItemSelected(item: DatePagerModel) {
		if (!item.model.isDummy) selectDate(item.model)
	}

	private fun smoothScrollToDate(vm: DatePagerVm) {
		val scroller = object : LinearSmoothScroller(context) {
			// -1 is LinearSmoothScroller's SNAP_TO_START. With the box narrowed by the side
			// padding on both ends, snapping to its start leaves the target tab centred.
			override fun getHorizontalSnapPreference(): Int = -1

			override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
				val sidePadding = getSidePadding()
				return super.calculateDtToFit(viewStart, viewEnd, boxStart + sidePadding, boxEnd - sidePadding, snapPreference)
			}

			// Scrolls three times slower than the default.
			override fun calculateTimeForScrolling(dx: Int): Int = super.calculateTimeForScrolling(dx) * 3
		}
		scroller.setTargetPosition(dates.indexOf(vm))
		(recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
	}

	private fun selectDate(date: DatePagerVm) {
		// The scroll and the animation start before the listeners are notified.
		smoothScrollToDate(date)
		animateIndicator(date)
		setSelectedDate(date)
	}

	private fun getViewWidth(): Int {
		return AttributeDimensionReader.readDimension(context)
	}

	fun addDateSelectListener(listener: (DatePagerVm) -> Unit) = dateSelectListeners.add(listener)

	fun selectNextDate() {
		selectedDate?.let {
			val indexOfCurrent = dates.indexOf(it)
			val lastIndex = dates.lastIndex
			if (indexOfCurrent != lastIndex) {
				// Skips dummy entries; nothing happens when the current date is last or only
				// dummies follow it.
				dates.subList(indexOfCurrent + 1, lastIndex + 1).firstOrNull { v -> !v.isDummy }?.let(::selectDate)
			}
		}
	}

	fun selectPreviousDate() {
		selectedDate?.let {
			val indexOfCurrent = dates.indexOf(it)
			// Picks the nearest earlier non-dummy date, if there is one.
			dates.subList(0, indexOfCurrent).lastOrNull { v -> !v.isDummy }?.let(::selectDate)
		}
	}

	fun setDates(startDate: DatePagerVm, dates: List<DatePagerVm>) {
		this.dates = dates
		val paginatedDates = dates
		// Replaces the adapter's items by diffing them against the new list.
		com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(adapter, paginatedDates.map { DatePagerModel(it) })
		setSelectedDate(startDate)
		// Jumps to the start date without animating, and places the bar straight away; the bar is
		// hidden when the list is empty.
		scrollToDate(startDate)
		placeIndicator(startDate)
		setVisibleOrInvisible(indicatorView, dates.isNotEmpty())
	}

	init {
		addView(recyclerView)
		addView(indicatorView)
		recyclerView.adapter = com.mikepenz.fastadapter.FastAdapter.with(adapter).apply {
			// Returning true consumes the click, and clicks on dummy items are ignored in
			// onItemSelected.
			onClickListener = { _, _, item, _ ->
				onItemSelected(item)
				true
			}
		}
		recyclerView.addOnScrollListener(itemScrollListener)
	}
}
