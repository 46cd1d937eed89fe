package biz.i20.alridor.meeting.list;

import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.alridor.session.UserManager;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**  Determines whether or not the current user is attending a meeting.
 *   The user attends a meeting when his/her status is ACCEPTED or AUTHOR.
 */
public final class AttendanceChecker
{
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final AttendanceChecker INSTANCE =  new AttendanceChecker();

    private AttendanceChecker() {}

    /** Check to see if user is going to the meeting.
     *
     * @param meeting
     *      <ul>
     *          <li>meeting to be checked</li>
     *      </ul>
     */
    public final boolean isAttending(@NotNull EntityWrapper meeting)
    {
        //  Find the participant record of the current user
        EntityWrapper user = null;
        // Only the first child owned by the current user is considered.
        Iterator<EntityWrapper> iterator = meeting.getChildren().iterator();
        while (iterator.hasNext())
        {
            EntityWrapper e = iterator.next();
            if (e.getId() == UserManager.FACTORY.getInstance().getUniqueNumber())
            {
                user = e;
                break;
            }
        }

        //  Obtain the status of the current user
        MeetingStatus us = MeetingStatus.Companion.fromEntity(user);

        // Any other status, or none resolved, counts as not attending.
        return (us == MeetingStatus.ACCEPTED || us == MeetingStatus.AUTHOR);
    }
}
