/*
 * Looks up a list screen's views from a root view, tints the no-data refresh button and wires it
 * to the update callback when constructed. showOptions then fills the floating button group with
 * one FAB per ActionItem, replacing any earlier ones. It also pads the bottom of the recycler by
 * an estimate of the group's height, so the last rows can scroll above the buttons. The companion
 * builds, spaces and binds each FAB.
 */
package biz.i20.alridor.currentevents.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import biz.alridor.ids.ColorIds
import biz.alridor.ids.ViewIds
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.util.ViewColors

import com.google.android.material.floatingactionbutton.FloatingActionButton

import androidx.core.view.ViewCompat

import app.ui.text.dpToPx
import app.ui.util.ViewGroupUtilsKt.addViews

class ListViewHolder(
    val rootView: View,
    val onUpdateClick: () -> Unit) {

    /**
     * The recycler is the only lookup forced non-null, so construction throws if the layout lacks
     * it; the code below treats every other view as optional through ?. or an early return.
     */
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(ViewIds.list)!!
    val noDataContainer: RelativeLayout? =
        rootView.findViewById(ViewIds.component_list_no_data_container)
    val noDataText: TextView? =
        rootView.findViewById(ViewIds.component_list_no_data_text)
    val noDataRefresh: AppCompatImageView? =
        rootView.findViewById(ViewIds.component_list_no_data_refresh)
    val refresher: SwipeRefreshLayout? = rootView.findViewById(ViewIds.refresher)
    private val fabMenu: ViewGroup? = rootView.findViewById(ViewIds.floating_btn_menu)
    val nonScrollableHeaders: ViewGroup? = rootView.findViewById(ViewIds.non_scrollable_headers)

    init {
        val context = rootView.context;
        val color =
            ContextCompat.getColor(context, ColorIds.refresh_color);
        val bgColor =
            ContextCompat.getColor(context, ColorIds.refresh_darker_color);
        noDataRefresh?.let {
            // The background tint list is built from both the refresh color and its darker
            // variant.
            ViewCompat.setBackgroundTintList(it, ViewColors.stateColorList(color,bgColor));
        }
        noDataText?.setTextColor(ListComponent.defaultTintColor)
        noDataRefresh?.setOnClickListener { onUpdateClick.invoke() }
    }

    // Compute a sensible recycler bottom padding based on number of options
    private fun computeBottomPadding(options: List<ActionItem>): Int {
        // Without a button group there is nothing to clear, so no padding is added.
        val menu = this.fabMenu ?: return 0
        // The cast throws ClassCastException if the group's layout params are not
        // MarginLayoutParams.
        val lp = menu.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = lp.bottomMargin
        val topMargin = lp.topMargin
        // base height for the FAB group + margins: each child approx FAB height (56dp) + DEFAULT_ITEM_GAP*2
        val perChild = dpToPx(56) + DEFAULT_ITEM_GAP * 2
        // Example with 3 options: 3 × (56dp + 16dp) + 16dp = 232dp, plus the group's own top and
        // bottom margins; with no options only 16dp plus those margins remains.
        val totalHeight = (perChild * options.size) + DEFAULT_EDGE_GAP
        return totalHeight + bottomMargin + topMargin
    }

    /**
     * Shows provided action options as FABs and adds them to the FAB group.
     */
    fun showOptions(options: List<ActionItem>) {
        // With no button group, neither the children nor the recycler padding change.
        val fab = this.fabMenu ?: return
        val context = rootView.context

        // Build child FABs
        val total = options.size
        // Index and total are passed so the first and last buttons can get the larger edge
        // margins.
        val children = options.mapIndexed { index, opt ->
            createOptionButton(context, opt, index, total)
        }

        // Clear previous children to avoid duplicates when repeatedly showing
        fab.removeAllViews()
        addViews(fab, children)

        // Adjust recycler bottom padding so FABs don't cover last item
        val bottomPadding = computeBottomPadding(options)
        // Left, top and right padding are set to zero, replacing any padding the recycler had.
        recyclerView.setPadding(
            0,
            0,
            0,
            bottomPadding
        )
        // Turning off clipping lets rows draw inside the padded area while scrolling, and the
        // padding still lets the last row end above the buttons.
        recyclerView.clipToPadding = false
    }

    /**
     * Each click runs the option's action; the clicked view is ignored.
     */
    private class OptionClickListener(private val option: ActionItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            option.action.invoke()
        }
    }

    companion object {
        private val DEFAULT_ITEM_GAP = dpToPx(8)
        private val DEFAULT_EDGE_GAP = dpToPx(16)
        private val DEFAULT_SIDE_GAP = dpToPx(16)

        fun createOptionButton(ctx: Context, opt: ActionItem, index: Int, total: Int): FloatingActionButton {
            val fab = FloatingActionButton(ctx)
            // For 3 options the top/bottom margins are 16/8, 8/8 and 8/16dp; a single option gets
            // 16/16dp.
            val topMargin = if (index == 0) DEFAULT_EDGE_GAP else DEFAULT_ITEM_GAP
            val bottomMargin = if (index == total - 1) DEFAULT_EDGE_GAP else DEFAULT_ITEM_GAP
            val leftMargin = DEFAULT_SIDE_GAP
            val rightMargin = DEFAULT_SIDE_GAP
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            fab.layoutParams = lp
            bindFab(opt, fab)
            return fab
        }

        fun bindFab(option: ActionItem, fab: FloatingActionButton) {
            fab.backgroundTintList = ViewColors.getDefaultTint()
            fab.setImageResource(option.iconRes)
            // White icon tint
            ImageViewCompat.setImageTintList(fab, ColorStateList.valueOf(-1))
            fab.setOnClickListener(OptionClickListener(option))
        }
    }
}
