/*
 * Shows a horizontal row of social-link cards in a RecyclerView backed by a FastAdapter. bindLinks
 * maps each SocialLink to a card item, recomputes side padding and the layout manager through
 * centerIfNeed, diffs the items into the adapter and hides the view when there are none. Taps
 * reach onLinkClick through the event hook installed at construction.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.AttributeDimensionReader
import app.ui.base.ViewBinder
import biz.alridor.ids.DimenRes
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.alert.AlertViewHolder
import biz.i20.alridor.util.AppUtils
import biz.i20.data.database.catalog.SocialLink
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import kotlin.math.max

class SocialLinksCardsView(
    root: View,
    private val list: RecyclerView
) : AlertViewHolder(root) {

    private val items = ItemAdapter<SocialLinksCardItem>()

    /**
     * Assigned by the owner to handle taps; does nothing until replaced.
     */
    var onLinkClick: (link: String) -> Unit = {}

    init {
        list.adapter =
            FastAdapter.with(items).apply {
                // The hook reads onLinkClick at tap time, so a handler assigned after construction
                // still takes effect.
                addEventHook(SocialLinksAdapter {
                    onLinkClick(it)
                })
            }
    }

    private fun toItem(link: SocialLink): SocialLinksCardItem {
        val iconRes = AppUtils.INSTANCE.getSocialIconRes(link.type)
        val name = link.type
        // The card shows only the icon; its link is the address that a tap opens.
        val address = link.link
        return SocialLinksCardItem(
            SocialLinksVm(
                iconRes,
                name,
                address
            )
        )
    }

    /**
     * Padding applied on the previous bind; null before the first, so the first bind always sets
     * padding and layout manager.
     */
    private var lastPadding: Int? = null

    // Pads the list so the cards sit centered when they all fit on screen; scrolling is then disabled
    private fun centerIfNeed(count: Int) {
        val ctx = context
        val contentWidth = calculateContentWidth(count)
        val maxWidth = AttributeDimensionReader.getScreenWidth(ctx)
        val fivePx = ctx.resources.getDimensionPixelSize(DimenRes.social_links_cards_list_horizontal_padding)
        // With 3 cards taking 288 px on a 1080 px screen, each side gets (1080 - 288) / 2 = 396
        // px; with 12 cards taking 1152 px the difference is negative, so the minimum padding wins
        // and the list scrolls.
        val horizontal = max((maxWidth - contentWidth) / 2, fivePx)

        // Padding and layout manager change only when the computed padding changes, so rebinding
        // the same card count keeps the current layout manager.
        if (lastPadding == null || lastPadding != horizontal) {
            list.setPadding(horizontal, 0, horizontal, 0)
            val shouldCenter = contentWidth + 2 * fivePx <= maxWidth
            list.layoutManager = object : LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally() = !shouldCenter
            }
        }
        lastPadding = horizontal
    }

    private fun calculateContentWidth(count: Int): Int {
        val res = context.resources
        val singleItem = res.getDimensionPixelSize(DimenRes.social_links_cars_item_width)
        val margin = res.getDimensionPixelSize(DimenRes.social_links_cars_item_margin_horizontal)

        return (singleItem + 2 * margin) * count
    }

    fun bindLinks(links: List<SocialLink>) {
        val viewModels = links.map(::toItem)
        centerIfNeed(viewModels.size)
        FastAdapterDiffUtil.set(items, viewModels)
        root.visibility = if (viewModels.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object Factory : ViewBinder<SocialLinksCardsView>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater
                .from(ctx)
                .inflate(LayoutIds.view_social_links_cards, parent, false)
        }

        override fun holderFromView(v: View): SocialLinksCardsView {
            // The inflated layout's root must itself be the RecyclerView, used both as root and as
            // list.
            val listView = v as RecyclerView
            return SocialLinksCardsView(v, listView)
        }
    }
}
