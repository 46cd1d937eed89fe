/*
 * Shows a group entity and rebuilds its screen each time the entity changes. createEntityStream
 * loads the group by id, onViewCreated maps each emitted entity to a Group, stores it, and calls
 * bindTo on the main thread. bindTo fills the content area, options, tab pager and top-bar info
 * button. It relies on the binding that createView sets up. The detailed flag, stored by
 * newInstance, switches between a compact layout with tabs and a full layout with the whole
 * description and a user list.
 */
package biz.i20.alridor.a0.c.b.tabs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.util.AttributeDimensionReader
import app.ui.text.dpToPx
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.DrawableIds
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.ComponentGroupEntityBinding
import biz.i20.alridor.attach.Event
import biz.i20.alridor.component.Component
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.currentevents.ui.ListComponent
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.component.part.SocialLinksSection
import biz.i20.alridor.list.section.asset.MediaPreviewBuilder
import biz.i20.alridor.ui.header.partial.GroupHeaderComponent
import biz.i20.alridor.ui.speakers.UserListSection
import biz.i20.alridor.ui.text.TextComponent
import biz.i20.alridor.a0.c.b.rx.VotePresenter
import biz.i20.alridor.action.json.EntityImporter
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import biz.i20.data.database.catalog.Partner as Group
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class GroupEntityComponent(obj: PageViewModel<*, *>, parent_: Component?)
    : VotePresenter(obj, parent_) {
    override fun dispatchEvent(eventObject: Event) {
        // The adapter sees every event first, even ones filtered out below, and sees nothing until
        // bindTo has created it.
        pagerAdapter?.dispatchEvent(eventObject)

        if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
            val flags = eventObject.payload as FlaggedEntityFilter
            //Updates of other entities are not passed on
            if (!flags.matches(entity)) {
                // Entity updates for other entities stop here and never reach the superclass.
                return
            }
            if (flags.flags.contains("BOOKMARKED")) {
                //We handle this on our own
                bookmarkHandler.onEvent(eventObject)
                // Bookmark updates for this entity go only to the header part, not to the
                // superclass.
                return;
            }
        }
        super.dispatchEvent(eventObject)
    }

    override fun isAllowed(): Boolean = false

    private lateinit var binding: ComponentGroupEntityBinding

    private val detailed = obj.getBoolean(EXTRA_DETAILED)

    /**
     * Starts from the constructor entity and is replaced on every emission in onViewCreated,
     * before bindTo runs.
     */
    private var group: Group = Group(entity)

    /**
     * The same instance is attached on every rebind and also receives bookmark events from
     * dispatchEvent.
     */
    private val bookmarkHandler = GroupHeaderComponent(this)

    companion object {

        fun newInstance(group: EntityWrapper, detailed: Boolean): ViewComponentObject {
            val vc = ViewComponentObject(group);
            vc.putValue(EXTRA_DETAILED, detailed)
            return vc
        }

        private const val EXTRA_DETAILED = "EXTRA_DETAILED"
    }

    /**
     * Opens the group users screen
     */
    fun openUsers(group: Group) {
        // The group's link is placed into the relative URL, giving "groups/<link>/users".
        executeAction(NavigationActions
                .createActionWithDefaults(NavigationActions.instance,
                        ListComponent.createNodeForUrl("groups/${group.link}/users"), null, null, 6, null
                )
        )
    }

    /**
     * Null until the first bindTo; each rebind creates a new adapter and replaces it.
     */
    private var pagerAdapter: GroupTabsAdapter? = null

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        //Whenever the model changes, we give it to the group variable
        connect(observeEntity()
                .map(::Group)
                .doOnNext { this.group = it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindTo, Timber::e))
    }

    /**
     * Must run before bindTo, because binding is lateinit and any access before assignment throws.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_group_entity, parent, false)
        binding.setModel(this)
        return binding.root
    }

    override fun createEntityStream(): Single<EntityWrapper> {
        return ZalveroApiManager.current()
                .getGroup(entity.entityId.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .map { EntityImporter.Companion.appInstance.parseEntity("group", it, true) }
                .map(::EntityWrapper)
    }

    private fun bindTo(group: Group) {
        // Clearing first keeps parts from piling up when the entity emits again.
        binding.innerContent.removeAllViews()

        // listOfNotNull drops the null detailed header in compact mode, and the list order sets
        // the order of the attached parts.
        listOfNotNull<AbstractPart>(
                bookmarkHandler,
                SocialLinksSection(this, group.socialLinks),
                MediaPreviewBuilder.Factory.create(this),
                createDescriptionView(group),
                createDetailedHeader(),
                voteStatusFactory
        ).forEach {
            it.attach(binding.innerContent)
        }

        binding.optionsContainer.removeAllViews()
        entityOptionsPart.attach(binding.optionsContainer)

        //Create the pager view
        binding.tabs.setupWithViewPager(binding.pager)
        val adapter = GroupTabsAdapter.factory.create(
                currentActivity,
                group.entity,
                findPresenter().screen.supportFragmentManager
        )
        pagerAdapter = adapter
        binding.pager.adapter = adapter

        // Example: with one tab in compact mode the tabs are hidden but the pager and options
        // show; detailed mode hides all three.
        setVisibleOrGone(binding.tabs, adapter.count > 1 && !detailed)
        setVisibleOrGone(binding.pager, adapter.count > 0 && !detailed)
        setVisibleOrGone(binding.optionsContainer, adapter.count > 0 && !detailed)

        //Limit the height
        binding.pinner.layoutParams = binding.pinner.layoutParams.apply {
            // Compact mode with tabs pins 48dp; otherwise the height is three quarters of the
            // screen, dividing first, so a 1001px screen gives 250 * 3 = 750.
            height = if (adapter.count > 0 && !detailed)
                dpToPx(48)
            else
                AttributeDimensionReader.getScreenHeight(currentActivity) / 4 * 3
        }

        //Remove or add info button
        val topBar = findPresenter().topBar
        // Adding and removing both use the same tag, so a rebind that no longer needs the icon can
        // remove it.
        if (!detailed && needsInfoButton()) {
            topBar?.addActionIcon(DrawableIds.info_menu, this::onInfoClick, "TAG_DETAILED_INFO")
        } else {
            topBar?.removeViewByTag("TAG_DETAILED_INFO")
        }
    }

    private fun createDetailedHeader(): AbstractPart? = if (detailed)
        UserListSection(this)
    else
        null


    private fun createDescriptionView(group: Group): AbstractPart {
        val info = group.info.orEmpty()
        val content = if (detailed)
            info
        else
            if (info.length > 160)
                info.take(160) + "..."
            else
                info
        return TextComponent(this, null, content)
    }

    private fun onInfoClick() {
        // Reopens the same entity in detailed mode, where the description is not truncated.
        executeAction(NavigationActions.createActionWithDefaults(NavigationActions.instance, newInstance(entity, true), null, null, 6, null))
    }

    /**
     * Uses the same 160 threshold as the truncation, so the button shows whenever the compact text
     * was cut, or the group has type "user".
     */
    private fun needsInfoButton(): Boolean = group.info.orEmpty().length > 160 || group.hasType("user")
}
