/*
 * Renders one meeting as a card in a component list. The item builds a ListMeetingVm from its
 * entity, and bindData fills an AbstractFlexBinding from that view model, from the entity's child
 * count and from its attendance state. buildTarget supplies the fullscreen action for the entity,
 * and buildFlowItems adds a status click hook after the inherited hooks. Equality and hashing both
 * go through the derived view model.
 */
package biz.i20.alridor.meeting.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.text.setTextOrGone
import app.ui.text.setVisibilityWithText
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.AbstractFlexBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.collection.component.data.ComponentListPresenter
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.listitem.TermsAndTracksBinder
import biz.i20.alridor.eventtext.EventTimeFormatter
import biz.i20.alridor.people.display.NameFormatter
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import com.mikepenz.fastadapter.listeners.EventHook

class MeetingListItem(obj: PageViewModel<*, *>, parent: Component?) : BaseListItem(obj, parent) {

    /**
     * Built once when the item is constructed; bindData, equals and hashCode all read this same
     * instance.
     */
    val viewModel = ListMeetingVm.Companion.create(entity, this)

    /**
     * The base class binds first, so every field set below overrides whatever the base binding put
     * there.
     */
    override fun bindData(ctx: Context, parentHolder: CardViewHolder, prevState: Bundle?, isScreenshot: Boolean) {
        super.bindData(ctx, parentHolder, prevState, isScreenshot)

        // Assumes the holder was made with an AbstractFlexBinding; any other binding type throws
        // ClassCastException here.
        val binding = parentHolder.binding as AbstractFlexBinding
        binding.setModel(this)

        bindFavoriteButton(entity, binding)
        bindPeopleCount(ctx, binding, entity)

        // Time view
        binding.firstInfoView.setTextOrGone(viewModel.eventTime)
        // Runs after setTextOrGone, and hides the time view whenever timeline mode is on, whatever
        // the time text is.
        binding.firstInfoView.setVisibilityWithText(
            if (viewModel.isTimeLineEnabled) View.GONE
            else View.VISIBLE
        )

        // Title view
        binding.title.setTextOrGone(viewModel.name)

        // Comment view
        binding.comment.setTextOrGone(viewModel.comment)
        // Passes the whole card root rather than single views, with the expiry flag from the view
        // model.
        EventTimeFormatter.dimTextViews(viewModel.isExpired, binding.root as ViewGroup)

        // Place view
        binding.place.setTextOrGone(viewModel.placeName)

        // Schedule container
        binding.scheduleContainer.setVisibleOrGone(viewModel.showTimer)

        // Time left view
        binding.timeLeft.text = viewModel.timeLeft

        // Time before view
        binding.timeBefore.text = viewModel.timeBefore

        // Status view and author marker
        binding.status.setVisibleOrGone(viewModel.meetingAuthor != null && !viewModel.iAmAuthor)
        // Status and the author marker never show together: with an author, exactly one is visible
        // depending on iAmAuthor; without an author, both are gone.
        binding.youCreatedThisMeeting.setVisibleOrGone(viewModel.meetingAuthor != null && viewModel.iAmAuthor)

        // Falls back to an empty name so the format call always gets an argument; in that case the
        // status view is already gone.
        val authorName = viewModel.meetingAuthor?.let { NameFormatter.getFullName(it) } ?: ""
        val inviteText = ctx.resources.getString(R.string.component_meeting_list_invite_from, authorName)
        binding.status.text = inviteText
    }

    private fun bindFavoriteButton(entity: EntityWrapper, binding: AbstractFlexBinding) {
        // The checked state mirrors the attendance check for this entity on every bind.
        val fabActive = AttendanceChecker.INSTANCE.isAttending(entity)

        binding.favoriteButton.isChecked = fabActive
    }

    private fun bindPeopleCount(context: Context, binding: AbstractFlexBinding, entity: EntityWrapper) {
        // The people count is the number of child entities. For example, 3 children pick the
        // plural form for 3 with 3 substituted, and the result is then embedded in the
        // people-amount label.
        val countValue = entity.children.size
        val countStr = context.resources.getQuantityString(
            R.plurals.component_meeting_ng_list_people_amount,
            countValue,
            countValue
        )

        val label = context.getString(R.string.component_meeting_list_people_amount, countStr)

        // Clearing first keeps a recycled card from piling up labels across binds, so the
        // container holds exactly one label afterwards.
        binding.termsAndTracks.removeAllViews()
        val tintColor = ThemeManager.getInstance().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        val tag = TermsAndTracksBinder.highlightText(label, tintColor)
        val labelView = TermsAndTracksBinder.createTagText(context, tag)
        binding.termsAndTracks.addView(labelView)
    }

    override fun buildTarget(): ActionViewModel {
        // No extra argument is passed, and the template name selects the fullscreen content view.
        return NavigationActions.instance.entityTemplateAction(entity, null, "content_fullscreen")
    }

    override fun buildFlowItems(flow: ComponentListPresenter): List<EventHook<ContentItem>> {
        // The inherited hooks stay first and the status hook is appended after them.
        return super.buildFlowItems(flow) + listOf(
            MeetingStatusClickHook(flow)
        )
    }

    override fun inflateView(context: Context, parent: ViewGroup?): View {
        // attachToRoot is false, so the view is inflated with the parent's layout params but not
        // added to it here.
        return LayoutInflater.from(context).inflate(R.layout.component_meeting_list_item, parent, false)
    }

    /**
     * Only the view models are compared; base-class state is ignored, and hashCode uses the same
     * field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MeetingListItem) return false

        return other.viewModel == viewModel
    }

    override fun hashCode(): Int = viewModel.hashCode()
}
