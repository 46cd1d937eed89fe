/*
 * Completion action that writes the ACCEPTED status into the held entity through MeetingActions;
 * when the entity is null, nothing is written.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.functions.Action;

final class AcceptStatusAction implements Action {
    final EntityWrapper entity;

    AcceptStatusAction(EntityWrapper entity) {
        this.entity = entity;
    }

    @Override
    public final void run() {
        MeetingActions.setMeetingStatus(MeetingActions.INSTANCE, this.entity, MeetingStatus.ACCEPTED);
    }
}
