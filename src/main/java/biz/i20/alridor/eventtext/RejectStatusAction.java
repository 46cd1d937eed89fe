/*
 * Completion hook of the decline flow that writes the DECLINED status into the held entity, and
 * does nothing when that entity is null.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.functions.Action;

final class RejectStatusAction implements Action {
    final EntityWrapper entity;

    RejectStatusAction(EntityWrapper entity) {
        this.entity = entity;
    }

    @Override
    public final void run() {
        MeetingActions.setMeetingStatus(MeetingActions.INSTANCE, this.entity, MeetingStatus.DECLINED);
    }
}
