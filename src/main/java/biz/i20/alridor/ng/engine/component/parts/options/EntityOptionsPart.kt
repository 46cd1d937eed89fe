/*
 * Builds a horizontal row of actions for the parent component's entity and shows it in a
 * RecyclerView. createOptions picks an options provider by the component's runtime type, and a
 * poll action, when one exists, goes before the provider's items. Clicking an item runs its
 * action. createView must run before refreshOptions, because refreshOptions and updatePadding use
 * the binding it inflates; onViewCreated then fills the list. updatePadding centers the row with
 * side padding when it fits the screen, and otherwise keeps the margin and lets the row scroll.
 */
package biz.i20.alridor.ng.engine.component.parts.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.AttributeDimensionReader
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.DimenRes
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.binding.RecyclerBinding4
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.contest.registration.ContestRegistrationView
import biz.i20.alridor.event.detail.EntityDetailScreen
import biz.i20.alridor.menu.actions.ActionFactory
import biz.i20.alridor.menu.actions.ActionItem
import biz.i20.alridor.chat.options.adapter.OptionItem
import biz.i20.alridor.chat.options.adapter.OptionModel
import biz.i20.alridor.chat.options.menu.BaseOptionsProvider
import biz.i20.alridor.chat.options.menu.BroadcastOptionsProvider
import biz.i20.alridor.chat.options.menu.ContestOptions
import biz.i20.alridor.chat.options.menu.EventOptions
import biz.i20.alridor.chat.options.menu.EventSummaryOptions
import biz.i20.alridor.chat.options.menu.MenuOptionFactory
import biz.i20.alridor.chat.options.menu.PlaceOptionsProvider
import biz.i20.alridor.chat.options.menu.QuestionOptionsProvider
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment
import biz.i20.alridor.section.entity.SectionTabsComponent
import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent
import biz.i20.alridor.a0.c.b.tabs.ParticipantsOptionFactory
import biz.i20.alridor.meeting.manager.MeetingDetailsView
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.profile.description.UserEntityComponent
import biz.i20.alridor.translation.info.TranslationInfoComponent
import biz.i20.data.database.wrapper.EntityWrapper
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import kotlin.math.max

class EntityOptionsPart(parentComponent: ViewComponentBase) : AbstractPart(parentComponent) {

    /**
     * Built when the part is constructed, so shouldShow can answer before any view exists;
     * refreshOptions replaces it.
     */
    private var options:List<ActionItem> = createOptions(database)
    private val adapter = ItemAdapter<OptionItem>()
    private val fastAdapter = FastAdapter.with(adapter).apply {
        // Runs the clicked option's action and returns false, so the click is not reported as
        // consumed.
        onClickListener = { _, _, item, _ ->
            val action = (item.model as OptionModel).option.action
            action.invoke()
            false
        }
    }
    private lateinit var binding : RecyclerBinding4
    private var lastPadding:Int? = null

    private fun createOptions(entity: EntityWrapper) : List<ActionItem>{
        val comp = component
        // Any other component type gets no provider, which leaves at most the poll item.
        val provider : BaseOptionsProvider<*>? = when(comp){
            is EntityDetailScreen -> EventOptions(comp)
            is PlaceEntityFragment -> PlaceOptionsProvider(comp)
            is UserEntityComponent -> MenuOptionFactory(comp)
            is SectionTabsComponent -> QuestionOptionsProvider(comp)
            is ContestRegistrationView -> ContestOptions(comp)
            is GroupEntityComponent -> ParticipantsOptionFactory(comp)
            is TranslationInfoComponent -> BroadcastOptionsProvider(comp)
            is MeetingDetailsView -> EventSummaryOptions(comp)
            else -> null
        }
        val options : List<ActionItem> = provider?.createOptions(comp,entity) ?: emptyList()
        return listOfNotNull(ActionFactory.INSTANCE.pollItem(comp,entity)) + options
    }

    private fun updatePadding(optionsCount:Int){
        val width = computeContentWidth(optionsCount)
        val freeSpace = AttributeDimensionReader.getScreenWidth(activity) - width
        val horizontalMargin = activity.resources.getDimensionPixelSize(DimenRes.entity_options_horizontal_padding)
        // Example: the screen is 1080 px, each option takes 216 px and the margin is 24 px. Three
        // options take 648 px and leave 432 px, so the padding is 216 on each side and the row
        // sits centered without scrolling. Six options take 1296 px, so freeSpace is -216, the
        // padding falls back to 24 and the row scrolls.
        val horizontalPadding = max(freeSpace / 2,horizontalMargin)
        // The layout manager is replaced only when the padding or the scrollability changes, to
        // avoid resetting the list on every refresh.
        val isFree = freeSpace >= 2*horizontalMargin
        // A missing layout manager also triggers the rebuild, because null differs from either
        // boolean.
        if(lastPadding==null || lastPadding!=horizontalPadding || binding.list.layoutManager?.canScrollHorizontally() != !isFree){
            binding.list.setPadding(horizontalPadding,0,horizontalPadding,0)
            binding.list.layoutManager = object : LinearLayoutManager(getContext(binding),LinearLayoutManager.HORIZONTAL,false){
                // false when all options fit on the screen
                override fun canScrollHorizontally() = !isFree
            }
        }

        lastPadding = horizontalPadding
    }
    private fun computeContentWidth(i: Int) : Int{
        val res = activity.resources
        val listWidth = res.getDimensionPixelSize(DimenRes.entity_option_width_scrollable) + 2*res.getDimensionPixelSize(DimenRes.profile_option_horizontal_margin)
        // Each option counts its scrollable width plus a margin on both sides; zero options give
        // zero width.
        return i *listWidth
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, group: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater,LayoutIds.partial_options,group,false)
        binding.list.adapter = fastAdapter
        binding.list.itemAnimator = null
        binding.setOptions(this)
        root = binding.root
        // Cleared so that the first updatePadding on a newly inflated list always installs its
        // layout manager.
        lastPadding = null
        return root
    }

    override fun shouldShow(): Boolean {
        return options.isNotEmpty()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        refreshOptions()
    }

    fun refreshOptions() : List<ActionItem>{
        options = createOptions(database)
        val optionsCount = options.size
        // This local shadows the property. Each model also gets the total count, and the return
        // below gives back the ActionItems, not these wrappers.
        val options = options.map { OptionItem(OptionModel(it,optionsCount)) }
        // An empty list is set to gone, but the padding is still computed, for zero width.
        setVisibleOrGone(binding.list,options.isNotEmpty())
        FastAdapterDiffUtil.set(adapter, options)
       updatePadding(options.size)
        return this.options
    }


}
