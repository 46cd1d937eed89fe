/*
 * Shows a given list of actions as a horizontal row inside a ListContainer, using the same
 * centering rule as EntityOptionsPart. Unlike that part, it builds nothing from an entity. The
 * Factory creates the RecyclerView in code, and callers push options in through setOptions and get
 * clicks back as the ActionItem through a callback.
 */
package biz.i20.alridor.ng.engine.component.parts.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.AttributeDimensionReader
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.DimenRes
import biz.i20.alridor.adapter.ListItem
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.chat.options.adapter.OptionItem
import biz.i20.alridor.chat.options.adapter.OptionModel
import biz.i20.alridor.list.section.ListContainer
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.EventHook
import kotlin.math.max

class EntityOptionsPartView(
    list: RecyclerView, private val adapter: ItemAdapter<OptionItem>,
    eventHooks: List<EventHook<out ListItem<*, *>>>
) : ListContainer(list, list, listOf(adapter), eventHooks) {
    /**
     * Null until the first setOptions, so that first call always installs a layout manager.
     */
    private var lastPadding:Int? = null

    companion object Factory{
        fun create(ctx: Context, group:ViewGroup?, onClick:(ActionItem)-> Unit) : EntityOptionsPartView {
            val list = RecyclerView(ctx).apply {
                layoutManager = LinearLayoutManager(ctx,LinearLayoutManager.HORIZONTAL,false)
            }
            val adapter = ItemAdapter<OptionItem>()
            // The hook takes the option's ActionItem from the clicked item's model and passes it
            // to the caller's callback.
            val clickHook = object : ClickEventHook<OptionItem>(){
                override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<OptionItem>, item: OptionItem) {
                    onClick((item.model as OptionModel).option)
                }
            }

            return EntityOptionsPartView(list,adapter, listOf(clickHook))
        }
    }
    private fun centerIfNeed(optionsCount:Int){
        val context = recycler.context
        val width = computeContentWidth(optionsCount)
        val freeSpace = AttributeDimensionReader.getScreenWidth(context) - width
        val horizontalMargin = context.resources.getDimensionPixelSize(DimenRes.entity_options_horizontal_padding)
        // The padding is half the leftover width but never less than the margin; with a negative
        // leftover the margin applies and the row scrolls.
        val horizontalPadding = max(freeSpace / 2,horizontalMargin)
        // Replacing the layout manager only when padding or scrolling changes avoids needless relayout.
        val isFree = freeSpace >= 2*horizontalMargin
        // Rebuilds when the current scrollability equals isFree, meaning a row that fits could
        // scroll or a row that overflows could not. A null layout manager is unequal to both
        // booleans, so on its own it triggers nothing here.
        if(lastPadding==null || lastPadding!=horizontalPadding || recycler.layoutManager?.canScrollHorizontally() == isFree){
            recycler.setPadding(horizontalPadding,0,horizontalPadding,0)
            recycler.layoutManager = object : LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false){
                // false when all options fit on the screen
                override fun canScrollHorizontally() = !isFree
            }
        }

        lastPadding = horizontalPadding
    }
    private fun computeContentWidth(i: Int) : Int{
        val res = recycler.context.resources
        val listWidth = res.getDimensionPixelSize(DimenRes.entity_option_width_scrollable) + 2*res.getDimensionPixelSize(DimenRes.profile_option_horizontal_margin)
        return i *listWidth
    }

    fun setOptions(options:List<ActionItem>){
        val optionsCount = options.size
        // Each model gets the total count. An empty list hides the RecyclerView, while
        // centerIfNeed still runs for zero width.
        val options = options.map { OptionItem(OptionModel(it,optionsCount)) }
        setVisibleOrGone(recycler,options.isNotEmpty())
        FastAdapterDiffUtil.set(adapter, options)
        centerIfNeed(options.size)
    }
}
