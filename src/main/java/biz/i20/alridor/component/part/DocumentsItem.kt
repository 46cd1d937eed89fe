/*
 * Builds a titled section whose title is the group name and whose rows are plain text views, one
 * per document in list order. Tapping a row hands the owning component an asset media action built
 * for that document.
 */
package biz.i20.alridor.component.part

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.media.AssetMediaItem
import biz.i20.data.database.content.media.DocumentContent

/**
 * One group of documents under its name; a row opens its document.
 */
class DocumentsItem(
    private val groupName: String,
    private val documents: List<DocumentContent>,
    parent: ViewComponentBase
) : TitledListSection(parent, false) {

    override fun getTitleText(ctx: Context): String = groupName

    override fun createItems(ctx: Context, parent: ViewGroup): List<View> {
        // Converts 8 dp to pixels for the row's top and bottom padding; at density 2.0 that is 16
        // px, and toInt truncates any fraction.
        val padding = (8 * ctx.resources.displayMetrics.density).toInt()
        return documents.map { document ->
            TextView(ctx).apply {
                text = document.name
                setPadding(0, padding, 0, padding)
                setOnClickListener { component.executeAction(AssetMediaItem.FACTORY.forDocument(document)) }
            }
        }
    }

    override fun shouldShow(): Boolean = documents.isNotEmpty()
}
