package biz.i20.alridor.event.factory

import android.graphics.Point
import biz.i20.alridor.a0.c.b.events.NoteEvent
import biz.i20.alridor.attach.Event
import biz.i20.alridor.collection.flow.FlaggedEntityFilter
import biz.i20.alridor.collection.flow.SimpleEntityFilter
import biz.i20.alridor.ng.engine.component.list.core.OnScrollChangedEvent
import biz.i20.data.database.wrapper.EntityWrapper

/**
 * Builds the events that components bubble up or dispatch, with the type strings their receivers
 * switch on.
 */
object EventFactory {

    @JvmField
    val instance: EventFactory = this

    fun listUpdated(): Event = Event("listUpdate")

    fun noteClick(): Event = Event("NOTE_CLICK")

    fun iconTitleUpdated(icon: String): Event = Event("updateIconTitle", icon)

    fun discussionUpdated(): Event = Event("discussionIsUpdated")

    fun synopsisLiked(synopsis: Any): Event = Event("SYNOPSIS_LIKED", synopsis)

    fun synopsisEdited(synopsis: Any): Event = Event("SYNOPSIS_EDITED", synopsis)

    fun newSynopsis(): Event = Event("RECEIVE_NEW_SYNOPSIS")

    fun pollVoted(): Event = Event("pollVoted")

    fun marksAmountUpdated(): Event = Event("UPDATE_MARKS_AMOUNT")

    fun saasMenuMode(): Event = Event("SET_SAAS_MENU_MENU_MODE")

    fun saasEventsMenuMode(): Event = Event("SET_SAAS_EVENTS_MENU_MODE")

    /** The entity with this model id changed; [flags] say what (for example "FAVORITE"). */
    @JvmStatic
    fun entityUpdated(modelId: Int, flags: List<String>): Event =
        Event("SPECIAL_ENTITY_UPDATED", FlaggedEntityFilter(modelId, flags))

    /** The entity of this type and server id changed. */
    @JvmStatic
    fun typedEntityUpdated(id: Int, type: String, flags: List<String>): Event =
        Event("SPECIAL_ENTITY_UPDATED", FlaggedEntityFilter(id, type, flags))

    /** A note was created, changed or deleted; the count comes from the note's stored entity. */
    @JvmStatic
    fun notesUpdated(type: NoteEvent.EventType, note: EntityWrapper): Event =
        Event("notesIsUpdated", NoteEvent(type, note, 0, 4, null))

    /** The entity of this type and server id was deleted. */
    fun entityDeleted(id: Int, type: String): Event =
        Event("SPECIAL_ENTITY_DELETED", SimpleEntityFilter(id, type, null))

    /**
     * The screen's content scrolled to [contentOffset] (pixels); the top bar reads it. [key] is the
     * listener's own offset and the deltas of this step are [dx] and [dy]: the event carries only the
     * position.
     */
    @JvmStatic
    fun scrollEvent(key: Int, contentOffset: Point, dx: Int, dy: Int): Event =
        Event("onScrollEvent", OnScrollChangedEvent(contentOffset))
}
