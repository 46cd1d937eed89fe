/*
 * Runs when a meeting status change completes and dispatches an entity-updated event carrying the
 * meeting's id and the changed field name "status".
 */
package biz.i20.alridor.meeting.list;

import kotlin.collections.CollectionsKt;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Action;

final class MeetingStatusUpdateAction implements Action
{
    /**
     * Meeting captured at click time; its id is read only when run executes.
     */
    final EntityWrapper meeting;

    MeetingStatusUpdateAction(EntityWrapper meeting)
    {
        this.meeting = meeting;
    }

    @Override
    public final void run()
    {
        //  Send a notification that the meeting's status has been updated.
        ActivityNavigator
                .INSTANCE
                .dispatchEvent(EventFactory.instance
                        .entityUpdated(meeting.getId(), CollectionsKt.listOf("status")));
    }
}
