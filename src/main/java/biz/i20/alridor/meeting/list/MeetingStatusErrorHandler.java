/*
 * Reports a failed meeting status change by logging the throwable and showing it as an error
 * alert; a MeetingListException is dropped without logging or alert.
 */
package biz.i20.alridor.meeting.list;

import timber.log.Timber;
import biz.i20.alridor.eventtext.MeetingListException;
import biz.i20.alridor.alert.ui.AlertManager;

import io.reactivex.functions.Consumer;

final class MeetingStatusErrorHandler<T> implements Consumer<Throwable>
{
    public static final MeetingStatusErrorHandler INSTANCE = new MeetingStatusErrorHandler();

    private MeetingStatusErrorHandler() {}

    @Override
    public final void accept(Throwable t)
    {

        //  A MeetingListException is not reported

        if (!(t instanceof MeetingListException))
        {
            Timber.e(t);
            AlertManager.INSTANCE.showError(t);
        }
    }
}
