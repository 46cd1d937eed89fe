/*
 * Shows one schedule section as a card. The entity is wrapped in a Schedule and turned into
 * SectionItem details once at construction. bindHolder styles the card background by selection,
 * and bindData fills the place, time, badge, arrow and HTML title, then dims text by
 * details.isLocal. Taps go to the base target when the force-to-screen setting is on, to a section
 * action for events, and nowhere otherwise.
 */
package biz.i20.alridor.a0.c.b.x1.j.section

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.text.setHtmlNonClickable
import app.ui.text.setTextOrGone
import app.ui.text.setVisibleOrGone
import biz.alridor.ids.R
import biz.i20.alridor.binding.EventCardBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.eventtext.EventTimeFormatter
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.program.h2.ProgramBadges
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.catalog.Schedule

class EventSectionItem(`object`: PageViewModel<*, *>, componentObject: Component?) :
    BaseListItem(`object`, componentObject) {

    /**
     * Built once, so every bind reuses the same details.
     */
    private val details: SectionItem = SectionItem.companion.fromSection(Schedule(entity), componentObject)

    override fun bindHolder(context: Context, holder: CardViewHolder, selected: Boolean) {
        val cardview =
            holder.getTypedBinding<EventCardBinding>().cardView
        holder.applyCardBackground(context, cardview, selected)
    }

    override fun bindData(ctx: Context, holder: CardViewHolder, data: Bundle?, selected: Boolean) {
        super.bindData(ctx, holder, data, selected)
        val binding = holder.getTypedBinding<EventCardBinding>()
        setTextOrGone(binding.places, details.place)
        setTextOrGone(binding.timeView, details.time)
        val badgeRes = details.count
        ProgramBadges.instance.loadBadge(badgeRes, binding.badge)
        setVisibleOrGone(binding.arrow, details.isClickable)
        binding.text.setHtmlNonClickable(details.name)
        // The layout root must be a ViewGroup, or this cast throws.
        EventTimeFormatter.dimTextViews(details.isLocal, binding.root as ViewGroup)
    }

    override fun buildTarget(): ActionViewModel? {
        var action: ActionViewModel? = null
        // The setting is checked first, so it wins even for events.
        if (SettingsManager.Companion.current.isForceToScreenOnSection) {
            action = super.buildTarget()
        } else if (details.isEvent) {
            action = NavigationActions.instance.sectionAction(entity.id, details.name)
        }
        return action
    }

    override fun inflateView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.component_list_section,
            parent,
            false
        )
    }

    /**
     * Equality depends only on the derived details, not on the entity or component.
     */
    override fun equals(other: Any?): Boolean {
        return other is EventSectionItem && other.details == details
    }
}
