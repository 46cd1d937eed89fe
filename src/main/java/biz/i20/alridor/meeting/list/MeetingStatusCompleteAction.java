/*
 * Hides the activity progress bar when a meeting status change ends; used as the shared doFinally
 * action, so it runs after success or failure.
 */
package biz.i20.alridor.meeting.list;

import biz.i20.alridor.util.ViewHelper;

import io.reactivex.functions.Action;

final class MeetingStatusCompleteAction implements Action
{
    public static final MeetingStatusCompleteAction INSTANCE =  new MeetingStatusCompleteAction();

    private MeetingStatusCompleteAction() {}

    @Override
    public final void run()
    {
        //  Complete. Dismiss the wait
        ViewHelper
                .instance
                .hideProgressBar();
    }
}
