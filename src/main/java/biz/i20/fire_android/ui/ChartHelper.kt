/*
 * Stateless chart and sharing helpers: reduce a value series to a column count by averaging
 * consecutive runs, scale values so the largest becomes 100, produce random sample series, and
 * build a share chooser that leaves out this app's own activities.
 */
package biz.i20.fire_android.ui

import android.content.Context
import android.content.Intent
import kotlin.math.roundToInt

object ChartHelper {

    fun averageIntoColumns(columnsCount: Int, columnValues: List<Float>): List<Float> {
        // If it's impossible to combine chunks of values properly - nevermind chunks' length.
        // Length relation is what matters.
        if (columnValues.size <= columnsCount) {
            // Returns the input list itself when it fits.
            return columnValues
        }
        val result = mutableListOf<Float>()
        val columnLengthExact = columnValues.size.toFloat() / columnsCount
        var weirdIndexCorrection = 0f
        var remainingValues = columnValues
        while (remainingValues.isNotEmpty()) {
            // The carried rounding error makes lengths sum to the total: 10 values in 4 columns
            // give 3, 2, 3, 2. Each run holds at least one value, since the exact length exceeds 1
            // and the carry stays within half.
            val length = (weirdIndexCorrection + columnLengthExact).roundToInt()
            weirdIndexCorrection = weirdIndexCorrection + columnLengthExact - length

            val chunk = remainingValues.take(length)
            remainingValues = remainingValues.drop(chunk.size)

            result.add(average(chunk))
        }
        return result
    }

    fun average(list: List<Float>): Float {
        // reduce throws on an empty list.
        return list.reduce { sum, value -> sum + value } / list.size
    }

    fun randomColumnValues(): List<Float> {
        // The inclusive range yields 11 to 300 values, each in [0, 100).
        val valuesCount = 0..(10 + Math.random() * 290).toInt()
        val values = ArrayList<Float>(10)
        for (index in valuesCount) {
            values.add(Math.random().toFloat() * 100)
        }
        return values
    }

    fun createShareChooser(context: Context, intent: Intent, title: String?): Intent {
        val targetedShareIntents = context.packageManager.queryIntentActivities(intent, 0)
                .map { it.activityInfo.packageName }
                .filter { it != context.packageName }
                .map { Intent(intent).setPackage(it) }
        if (targetedShareIntents.isEmpty()) return Intent.createChooser(intent, title)
        // The first app-specific copy becomes the chooser's main target and the rest are added as
        // initial intents.
        return Intent.createChooser(Intent(targetedShareIntents[0]), title).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.drop(1).toTypedArray())
        }
    }

    fun normalizeToPercent(columnValues: List<Float>): List<Float> {
        // Scales so the largest becomes 100: [20, 50] gives [40, 100]; an all-zero or empty list
        // maps to zeros.
        val max = columnValues.max() ?: 0f
        val external = if (max != 0f) 100 / max else 0f
        return columnValues.map { it * external }
    }
}
