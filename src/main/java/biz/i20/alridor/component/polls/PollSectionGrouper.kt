package biz.i20.alridor.component.polls

import biz.alridor.ids.StringIds
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.text.TextModel
import biz.i20.alridor.sections.EntityGroup
import biz.i20.alridor.sections.GroupingStrategy
import biz.i20.data.database.catalog.Quiz
import biz.i20.data.database.wrapper.EntityWrapper

/**
 * Sections of a poll list: the polls still open to votes first, under "Active polls", then the
 * closed ones; each keeps the input order, and an empty section is left out.
 */
class PollSectionGrouper : GroupingStrategy {

    override fun group(data: List<EntityWrapper>): List<EntityGroup> {
        val (active, closed) = data.partition(::isActiveEntry)
        return listOfNotNull(
            active.takeIf { it.isNotEmpty() }?.let {
                EntityGroup(TextModel(null, StringIds.active_polls, null, null, null, null, null, null, null, null, null), it)
            },
            closed.takeIf { it.isNotEmpty() }?.let { EntityGroup(null, it) }
        )
    }

    companion object {
        /** A poll is active while its quiz status is open. */
        @JvmStatic
        fun isActiveEntry(entity: EntityWrapper): Boolean = Quiz(entity).isOpen
    }
}
