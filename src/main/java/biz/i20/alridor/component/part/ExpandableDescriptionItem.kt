/*
 * Lays out the description text and a read-more label in a vertical LinearLayout with 16 dp
 * padding on every side. The text starts capped at COLLAPSED_LINES lines. One tap on the label
 * lifts the cap and hides the label, and nothing collapses the text again.
 */
package biz.i20.alridor.component.part

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.StringIds
import biz.i20.alridor.component.ViewComponentBase

/**
 * The entity's description ("info"), cut to a few lines with a "Read more" link that shows it
 * whole; hidden when the entity has no description.
 */
class ExpandableDescriptionItem(parent: ViewComponentBase) : AbstractPart(parent) {

    private val description: String? get() = database.getStringOrNull("info")

    override fun createView(androidContext: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val padding = (16 * androidContext.resources.displayMetrics.density).toInt()
        val text = TextView(androidContext).apply {
            text = description
            maxLines = COLLAPSED_LINES
        }
        val more = TextView(androidContext).apply { setText(StringIds.read_more) }
        more.setOnClickListener {
            // Int.MAX_VALUE acts as no line limit. The label is shown even when the text already
            // fits in four lines.
            text.maxLines = Int.MAX_VALUE
            setVisibleOrGone(more, false)
        }
        return LinearLayout(androidContext).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(text)
            addView(more)
        }
    }

    /**
     * A description that is only whitespace counts as missing, so the part is hidden.
     */
    override fun shouldShow(): Boolean = !description.isNullOrBlank()

    private companion object {
        const val COLLAPSED_LINES = 4
    }
}
