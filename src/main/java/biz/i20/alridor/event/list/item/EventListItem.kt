/*
 * Renders an event row. inflateView builds the layout and hides the favorite button and tags
 * according to settings and permissions, and bindData fills the card from the view model built at
 * construction. The click hooks add a favorite handler to the parent's hooks, and buildTarget
 * gives a fullscreen content template action for the event entity. Equality depends on the view
 * model, and toString depends on the event entity, not on the card.
 */
package biz.i20.alridor.event.list.item

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.flexbox.FlexboxLayout
import app.ui.text.setTextOrGone
import app.ui.text.setVisibilityWithText
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.TagCardBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.program.h2.ProgramBadges
import biz.i20.alridor.collection.component.data.ComponentListPresenter
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.listitem.TermsAndTracksBinder
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.eventtext.EventTimeFormatter
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.catalog.Event
import com.mikepenz.fastadapter.listeners.EventHook

/**
 * List row for an event; the view model is built once at construction from eventEntity, so a subclass
 * override of eventEntity must not depend on its own uninitialised fields.
 */
open class EventListItem(
    obj: PageViewModel<*, *>,
    component: Component?
) : BaseListItem(obj, component) {
    /**
     * Property initialisers run in order and eventEntity is a getter, so it is already usable here
     * even though it is declared below.
     */
    val viewModel = ListEventVm.FACTORY.create(Event(eventEntity), this)
    /**
     * Subclasses can override this to render a different entity, and viewModel, buildTarget and
     * toString all read it.
     */
    open val eventEntity: EntityWrapper get() = entity

    override fun bindData(
        ctx: Context,
        parentHolder: CardViewHolder,
        bundle: Bundle?,
        selected: Boolean
    ) {
        super.bindData(ctx, parentHolder, bundle, selected)
        val holderBinding = parentHolder.getTypedBinding<TagCardBinding>()
        holderBinding.setModel(this)
        // The box is checked when the event is on the timeline or is already a favorite, and an
        // existing favorite is disabled so it cannot be unchecked here. For example, timeline on
        // and not favorite gives a box that is checked and still enabled.
        holderBinding.favoriteButton.isChecked = viewModel.isTimeLineEnabled || viewModel.isFavorite
        holderBinding.favoriteButton.isEnabled = !viewModel.isFavorite
        TermsAndTracksBinder.bindTermsAndTracks(viewModel.tags, holderBinding.termsAndTracks)
        holderBinding.place.setTextOrGone(viewModel.placeName)
        ProgramBadges.instance.loadBadge(viewModel.programId, holderBinding.badge)
        holderBinding.time.setTextOrGone(viewModel.eventTime)
        holderBinding.time.setVisibilityWithText(if (viewModel.isRelatedWitMe) View.GONE else View.VISIBLE)
        holderBinding.title.setTextOrGone(viewModel.name)
        holderBinding.comment.setTextOrGone(viewModel.comment)
        val rootView = holderBinding.root
        val isExpired = viewModel.isExpired
        // Expired events get their texts dimmed, and the cast assumes the binding root is a
        // ViewGroup.
        EventTimeFormatter.dimTextViews(isExpired, rootView as ViewGroup)
        viewModel.timeLeft.let {
            val timeBefore = viewModel.timeBefore
            // The schedule row is shown only when at least one of the time texts is present
            val hasTime = !(it.isNullOrBlank() && timeBefore.isNullOrBlank())
            // Example: with showTimer true, timeLeft "2h" and timeBefore null, hasTime is true and
            // the container shows. When both texts are blank it stays hidden whatever showTimer
            // says.
            holderBinding.scheduleContainer.setVisibleOrGone(viewModel.showTimer && hasTime)
            holderBinding.timeLeft.setTextOrGone(it)
            holderBinding.timeBefore.setTextOrGone(timeBefore)
        }
    }

    override fun buildTarget(): ActionViewModel {
        return NavigationActions.instance
            .entityTemplateAction(eventEntity, null, "content_fullscreen")
    }

    override fun buildFlowItems(flow: ComponentListPresenter): List<EventHook<ContentItem>> {
        // FavoriteEventItem is appended after all of the parent's hooks, which are kept.
        return super.buildFlowItems(flow) + listOf(FavoriteEventItem(flow))
    }

    override fun inflateView(context: Context, group: ViewGroup?): View {
        val layoutFlag = R.layout.component_event_list_item
        val viewToAdd = LayoutInflater.from(context).inflate(layoutFlag, group, false)
        val view = viewToAdd
        // The !! makes inflation fail if the layout lacks these ids. Visibility is fixed once per
        // inflated view from the current settings and permissions, and bindData does not
        // re-evaluate it.
        val v = view.findViewById<CheckBox>(R.id.favorite_button)!!
        v.setVisibleOrGone(SettingsManager.Companion.current.isAddToMyScheduleEnabled)
        val v2 = view.findViewById<FlexboxLayout>(R.id.terms_and_tracks)!!
        v2.setVisibleOrGone(
            PermissionChecker.INSTANCE.canUseGlobalFunction("showCategoryOnEventCell")
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        // Two rows are equal when their view models are equal, whatever page objects they were
        // built from.
        return other is EventListItem && other.viewModel == viewModel
    }

    override fun toString(): String {
        return eventEntity.getString("name") + " " + eventEntity.getZonedDateTime("dateStart")
    }
}
