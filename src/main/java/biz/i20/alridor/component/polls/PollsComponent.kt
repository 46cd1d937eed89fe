package biz.i20.alridor.component.polls

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel
import biz.i20.alridor.component.Component
import biz.i20.alridor.currentevents.ui.ListComponent
import biz.i20.alridor.sections.EntityGroup
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ViewComponentObject

/**
 * The poll list ("list_poll"): open polls first, then closed ones (PollSectionGrouper). Built by
 * createPollComponent it loads one poll (polls/{id}) and shows the given text above it.
 */
class PollsComponent(obj: ViewComponentObject, parent: Component?) : ListComponent(obj, parent) {

    override fun groupData(data: List<EntityWrapper>): List<EntityGroup> {
        val pollText = componentObject.getStringOrNull(ARG_POLL_TEXT)
        if (!pollText.isNullOrBlank()) {
            return listOf(EntityGroup(TextModel(pollText, null, null, null, null, null, null, null, null, null, null), data))
        }
        return if (data.all { it.isType("poll") }) PollSectionGrouper().group(data) else super.groupData(data)
    }

    /** Picks, from a list of polls, those the current user has voted in. */
    interface PollsHelper {
        fun getVotedPollsList(polls: List<EntityWrapper>): List<EntityWrapper>
    }

    companion object : PollsHelper {
        private const val ARG_POLL_TEXT = "pollText"

        override fun getVotedPollsList(polls: List<EntityWrapper>): List<EntityWrapper> =
            polls.filter { it.getBoolean("voted") }

        /** A poll list showing the poll [pollId] (every poll when null) under [pollText]. */
        fun createPollComponent(pollId: Int?, pollText: String?): ViewComponentObject {
            val node = if (pollId != null) ListComponent.createNodeForUrl("polls/$pollId") else ViewComponentObject()
            node.type = "list_poll"
            if (pollText != null) {
                node.putValue(ARG_POLL_TEXT, pollText)
            }
            return node
        }
    }
}
