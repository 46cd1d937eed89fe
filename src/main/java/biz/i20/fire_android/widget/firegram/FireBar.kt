/*
 * Draws a row of bottom-aligned columns, with heights taken from columnValues, above a horizontal
 * progress bar, and shades them by how much of a duration has passed. setColumnValues,
 * setMinColumnWidth and every measure pass call rebuildColumns, which uses ColumnParams to work
 * out the column count, width, gap and heights and then builds the column rects. setDuration and
 * setPassed resize the bar and split the rects into passed, current and upcoming groups. Each of
 * these paths ends in scheduleRedraw, which invalidates on the main thread. Touches are turned
 * into a 0..1 fraction of the content width and passed to the registered listeners.
 */
package biz.i20.fire_android.widget.firegram

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.util.AttributeDimensionReader
import biz.talretix.fire_android.ColorRes
import biz.talretix.fire_android.DimenRes
import biz.talretix.fire_android.R
import biz.i20.fire_android.ui.ChartHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FireBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ProgressListenerRegistry, PassableView {

    /**
     * columnRects holds the full layout; passedRects, currentRect and upcomingRects split it by
     * progress, and that split is redone from it.
     */
    private var columnValues = emptyList<Float>()
    private var columnRects = emptyList<RectF>()
    private var passedRects = emptyList<RectF>()

    private var currentRect = RectF()
    private var upcomingRects = emptyList<RectF>()


    //individual bar components of completed reelcasts
    private val passedPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_column_passed)
    }

    //individual bar components of coming or future reelcasts
    private val comingPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_column_coming)
    }

    /**
     * Same color as comingPaint but a separate Paint, so the per-frame alpha set on comingPaint
     * does not fade the upcoming columns.
     */
    private val upcomingPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_column_coming)
    }

    private var progressRect = RectF()


    // TODO: put fire bar color in theme
    private var fullRect = RectF()

    //overall progress bar paint, for the entire progression
    private val fullProgressPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_full_progress)
    }

    //progress bar paint for completed portions
    private val currentProgressPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_curr_progress)
    }

    private var columnAlpha = 1f

    /**
     * Listeners start as no-op objects, so callbacks need no null checks before a setter is
     * called.
     */
    private var onProgressChanged: OnProgressChangedListener = NoOpProgressListener
    private var onTouchDownListener: OnTouchDownListener = NoOpTouchDownListener
    private var onTouchUpListener: OnTouchUpListener = NoOpTouchUpListener


    private var minColumnWidth = resources.getDimensionPixelSize(DimenRes.firegram_column_width_default).toFloat()
    /**
     * Fixed at construction from the default column width; it sets the bar's height and the space
     * reserved under the columns, and later width changes leave it as is.
     */
    private val bottomOffset = minColumnWidth.toInt()

    //  progress values, expressed in millis unit of time
    var duration: Double = 0.toDouble()
        private set
    var passed = 0.toDouble()
        private set


    private var columnGap: Float = 0f

    private fun updateProgressColumns() {
        // Example: duration 120000 over 12 columns gives 10000 ms per column; passed 35000 gives
        // passedCount 3.5, so 3 columns are passed, index 3 is current and indices 4 and up are
        // upcoming.
        val columnDurationMillis = duration / columnRects.size
        val passedCount = passed / columnDurationMillis

        val passedProductCeiling = Math.floor(passedCount).toInt()

        //redraw passed rects if changed by the new passed value
        //we want the peak column to evolve when passed millis inch up
        if ((passedRects.isEmpty() || passedRects.size != passedProductCeiling) && passedProductCeiling >= 0) {
            passedRects = columnRects.take(passedProductCeiling)

            // When passed reaches or exceeds duration, the count can equal or exceed the column
            // total, so currentRect becomes an empty rect and nothing is left upcoming.
            if (columnRects.size > passedProductCeiling) { //fire bar might still have some passable rects in the offing
                currentRect = columnRects[passedProductCeiling]
                upcomingRects = columnRects.drop(passedProductCeiling + 1)
            } else { //nothing more in the bar to pass
                //reset currentRect
                currentRect = RectF()
                upcomingRects = emptyList()
            }
        }

        // In the 3.5 example the fraction is 0.5, so with columnAlpha 1 comingPaint gets alpha
        // 127; onDraw lays comingPaint over passedPaint on the current column, so the column turns
        // to the passed color as the fraction grows.
        val fraction = passedCount - passedProductCeiling
        val fractionAlpha = (255 * columnAlpha * (1 - fraction)).toInt()
        comingPaint.alpha = fractionAlpha
    }


    /**
     * Copies the bar rect and moves its right edge to passed/duration of the width; e.g. a bar
     * from 0 to 900 with 40000 of 120000 passed ends at 300.
     */
    private fun scaleToPassed(bottomFullProgress: RectF): RectF {
        val progressRect = RectF(bottomFullProgress)


        val progressFraction = passed / duration

        val fullWidth = (bottomFullProgress.right - bottomFullProgress.left) * progressFraction
        progressRect.right = progressRect.left + fullWidth.toFloat()

        return progressRect
    }

    /**
     * The bar spans the content width and sits on the bottom padding, bottomOffset pixels tall.
     */
    private fun createBottomRect(): RectF {
        val rect = RectF()
        val right = paddingRight.toDouble()

        rect.left = paddingLeft.toFloat()
        rect.right = (measuredWidth - right).toFloat()
        rect.bottom = measuredHeight - paddingBottom.toFloat()
        rect.top = rect.bottom - bottomOffset

        return rect
    }

    private fun createColumnRect(columnNumber: Int, gap: Float, columnWidth: Float, heightPc: Float): RectF {

        val rect = RectF()
        val topPadding = paddingTop
        val bottomPadding = paddingBottom
        // Height left for columns after both paddings and the bar; heightPc is a percentage of it.
        val height = measuredHeight - (topPadding + bottomPadding + bottomOffset)

        // Example: gap 3, width 10, column 2 starts at 26 plus paddingLeft; a 50 percent column in
        // 200 px of height is 100 px tall, with its bottom on the top of the bar.
        val left = (if (columnNumber == 0) 0f else columnNumber * (gap + columnWidth)) + paddingLeft.toFloat()
        val columnHeight = height * heightPc / 100
        val top = measuredHeight - (bottomPadding + columnHeight + bottomOffset)

        rect.set(left, top, left + columnWidth, top + columnHeight)
        return rect
    }

    private fun createColumnRects(colParams: ColumnParams): List<RectF> {
        val rects = arrayListOf<RectF>()

        for (i in 0 until colParams.count) {
            // heights is indexed up to count, which ColumnParams.create sets to heights.size so
            // the two stay matched.
            rects.add(createColumnRect(i, colParams.gap, colParams.columnWidth, colParams.heights[i]))
        }

        return rects
    }


    @SuppressLint("CheckResult")
    private fun scheduleRedraw() {
        // The emitted value only triggers the subscriber; observeOn makes invalidate run on the
        // main thread whatever thread set the progress.
        Observable.just(passed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { invalidate() }
    }

    private fun rebuildColumns() {
        // Before measure the width is 0 and no columns can be laid out. They are built on the next
        // measure.
        if (measuredWidth > 0) {

            columnRects = createColumnRects(ColumnParams.create(this))
            passedRects = emptyList()
            // Bar and split are recomputed against the new rects before the redraw is queued.
            updateProgressRect()
            updateProgressColumns()
            scheduleRedraw()
        }
    }

    private fun updateProgressRect() {
        fullRect = createBottomRect()
        progressRect = scaleToPassed(fullRect)
    }

    /**
     * Maps x to 0..1 across the content width, clamping outside the padding; e.g. width 1000 with
     * 20 px padding each side and x 510 gives 490/960, about 0.51.
     */
    fun xToFraction(x: Float): Float {
        val xEnd = paddingRight
        val xStart = paddingLeft

        return when {
            x < xStart -> 0f
            x > width - xEnd -> 1f
            else -> ((x - xStart) / (width - (xStart + xEnd)))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Order of drawing: passed columns, current column (passed color, then faded coming
        // color), upcoming columns, then the full bar and its filled part on top.
        if (passedRects.isNotEmpty()) {
            //paint completed portions
            for (i in passedRects.indices) {
                canvas.drawRect(passedRects[i], passedPaint)
            }
        }

        //paint the very current, birthing block
        canvas.drawRect(currentRect, passedPaint)
        canvas.drawRect(currentRect, comingPaint)

        if (upcomingRects.isNotEmpty()) {
            for (i in upcomingRects.indices) {
                canvas.drawRect(upcomingRects[i], upcomingPaint)
            }
        }

        canvas.drawRect(fullRect, fullProgressPaint)//whole bar painter
        canvas.drawRect(progressRect, currentProgressPaint)//completed part of the bar painter
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // Columns are rebuilt on every measure, since the layout depends on measuredWidth.
        rebuildColumns()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val fraction = xToFraction(event.x)

        when (event.action) {
            // Down reports the fraction and asks ancestors not to intercept; up or cancel reports
            // release and lifts that request.
            MotionEvent.ACTION_DOWN -> {
                onTouchDownListener.onTouchDown(fraction)
                //tell enclosing views (i.e viewpager) to stand aside for us and let us be with our love
                parent.requestDisallowInterceptTouchEvent(true)

            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                onTouchUpListener.onTouchUp()
                //tell enclosing views we are done. You may resume your normal programming.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            // Move reports the fraction and returns false; other unlisted actions return true.
            MotionEvent.ACTION_MOVE -> {
                onProgressChanged.onProgress(fraction)
                return false
            }
            else -> return true
        }

        return true
    }

    fun setColumnValues(columnValues: List<Float>) {
        this.columnValues = columnValues
        rebuildColumns()
    }

    fun setDuration(durationInMillis: Long) {
        // Negative durations are clamped to 0.
        this.duration = Math.max(durationInMillis, 0L).toDouble()

        updateProgressRect()
        updateProgressColumns()
        scheduleRedraw()
    }

    fun setMinColumnWidth(minColumnWidth: Float) {
        this.minColumnWidth = minColumnWidth
        // The gap is kept at 30 percent of the minimum width, e.g. 10 px gives 3 px.
        columnGap = minColumnWidth * 0.3f
        rebuildColumns()
    }

    override fun setOnProgressChanged(onProgressChanged: OnProgressChangedListener) {
        this.onProgressChanged = onProgressChanged
    }

    override fun setOnTouchDownListener(onTouchDownListener: OnTouchDownListener) {
        this.onTouchDownListener = onTouchDownListener
    }

    override fun setOnTouchUpListener(onTouchUpListener: OnTouchUpListener) {
        this.onTouchUpListener = onTouchUpListener
    }

    override fun setPassed(passedInMillis: Long) {
        // Not clamped; values past duration fill the bar past its end and mark all columns passed.
        this.passed = passedInMillis.toDouble()

        updateProgressRect()
        updateProgressColumns()
        scheduleRedraw()

    }

    private object NoOpProgressListener : OnProgressChangedListener {
        override fun onProgress(progress: Float) {
            //Null Object
        }
    }

    private object NoOpTouchUpListener : OnTouchUpListener {
        override fun onTouchUp() {
            //Null Object
        }
    }

    private object NoOpTouchDownListener : OnTouchDownListener {
        override fun onTouchDown(progress: Float) {
            //Null Object
        }
    }

    /**
     * Column layout worked out from the view's measured width, padding, minColumnWidth, columnGap
     * and columnValues.
     */
    private class ColumnParams {

        var count: Int = 0
        var columnWidth: Float = 0.toFloat()
        var gap: Float = 0.toFloat()
        var heights = emptyList<Float>()

        companion object ColumnParamsFactory {

            fun create(fireBar: FireBar): FireBar.ColumnParams {
                val conf = ColumnParams()

                // Example: width 10 and gap 3 give a pitch of 13; 300 px of content fits 23
                // pitches with 1 px free, so 23 columns and gap (300-230)/22, about 3.18. With 310
                // px, 11 px is free, which fits one more column because the last one needs no
                // trailing gap, so 24 columns.
                val pitch = fireBar.minColumnWidth + fireBar.columnGap
                val width = fireBar.measuredWidth.toFloat() - (fireBar.paddingLeft + fireBar.paddingRight)
                val possibleColumns = (width / pitch).toInt()
                val free = width - possibleColumns * pitch

                if (free >= fireBar.minColumnWidth) {
                    conf.count = possibleColumns + 1
                } else {
                    conf.count = possibleColumns
                }

                conf.columnWidth = fireBar.minColumnWidth
                conf.gap = (width - conf.count * conf.columnWidth) / (conf.count - 1)

                val colValues = fireBar.columnValues


                // With no values there are no columns; with no more values than slots each value
                // gets a column widened to fill the width (10 values in 300 px with gap 3.18 gives
                // about 27.1 px); otherwise values are grouped into count columns by
                // ChartHelper.averageIntoColumns.
                if (colValues.isEmpty()) {
                    conf.heights = arrayListOf()
                    conf.count = conf.heights.size
                } else if (conf.count >= colValues.size) {
                    conf.heights = ChartHelper.normalizeToPercent(colValues)

                    conf.count = conf.heights.size
                    conf.columnWidth = (width - (conf.count - 1) * conf.gap) / conf.count
                } else {
                    val columns = ChartHelper.averageIntoColumns(conf.count, colValues)
                    conf.heights = ChartHelper.normalizeToPercent(columns)

                    conf.count = conf.heights.size
                }
                return conf
            }
        }
    }

    init {
        // In edit mode duration, passed and random values are set; the setColumnValues call builds
        // nothing until the first measure. Column alpha is applied to all three column paints,
        // though comingPaint's alpha is later overwritten by updateProgressColumns. In edit mode
        // minColumnWidth stays at the resource default. The typed array is recycled after all
        // reads.
        val colParams: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FireBar, 0, 0)

        fun readTypedArray() {
            columnAlpha = colParams.getFloat(R.styleable.FireBar_column_alpha, 1f)
            val alpha = (255 * columnAlpha).toInt()

            comingPaint.alpha = alpha
            upcomingPaint.alpha = alpha
            passedPaint.alpha = alpha
        }

        if (isInEditMode) {
            duration = 120000.0
            passed = 40000.0
            setColumnValues(ChartHelper.randomColumnValues())
            readTypedArray()
        } else {
            readTypedArray()

            minColumnWidth = AttributeDimensionReader.readDimension(colParams, resources,
                    R.styleable.FireBar_minFireBarColumnWidth,
                    DimenRes.firegram_column_width_default)

        }

        columnGap = minColumnWidth * 0.3f

        //recycling and freeing up space for use
        colParams.recycle()
    }
}
