/*
 * Completion hook of the remove flow; it writes the DECLINED status into the held entity, which
 * stays unchanged when the entity is null.
 */
package biz.i20.alridor.eventtext;

import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.functions.Action;

final class RemoveStatusAction implements Action {
    final EntityWrapper entity;

    RemoveStatusAction(EntityWrapper entity) {
        this.entity = entity;
    }

    @Override
    public final void run() {
        MeetingActions.setMeetingStatus(MeetingActions.INSTANCE, this.entity, MeetingStatus.DECLINED);
    }
}
