package biz.i20.alridor.event.factory

import biz.i20.alridor.attach.Event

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
}
