/*
 * Runs the meeting actions accept, reject and remove as Completables. Accept calls the meeting
 * manager directly and then registers the meeting as an event. Reject and remove first ask for
 * confirmation through MeetingActionDialogs and reach the server only on true. After a success,
 * each flow first writes a status into the optional entity and then shows a success alert. The
 * static helpers that take a MeetingActions argument let the mapper and action classes reach the
 * private members.
 */
package biz.i20.alridor.eventtext;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingActions {
    public static final MeetingActions INSTANCE = new MeetingActions();

    private MeetingActions() {
    }

    // Default-argument bridge: bit 4 of the mask means the entity was omitted.
    public static Completable acceptMeeting$default(MeetingActions meetingActions, AppCompatActivity activity, EntityWrapper meeting, EntityWrapper entity, int i, Object obj) {
        // Example: with mask 4, entity becomes null even if a value was passed; with mask 0, the
        // caller's entity is kept.
        if ((i & 4) != 0) {
            entity = null;
        }
        return meetingActions.acceptMeeting(activity, meeting, entity);
    }

    /**
     * Called by ConfirmRejectMapper once the user has confirmed; it delegates to the private
     * decline flow.
     */
    public static final Completable rejectMeetingStatus(MeetingActions meetingActions, EntityWrapper meeting, EntityWrapper entity) {
        return meetingActions.updateRejectedMeeting(meeting, entity);
    }

    public static final Completable removeMeetingStatus(MeetingActions meetingActions, EntityWrapper meeting, EntityWrapper entity) {
        return meetingActions.updateRemovedMeeting(meeting, entity);
    }

    /**
     * Shared by the accept, reject and remove status actions; a null entity leaves nothing
     * changed.
     */
    public static final void setMeetingStatus(MeetingActions meetingActions, EntityWrapper entity, MeetingStatus meetingStatus) {
        meetingActions.putStatus(entity, meetingStatus);
    }

    // Default-argument bridge: bit 4 of the mask means the entity was omitted.
    public static Completable rejectMeeting$default(MeetingActions meetingActions, Context context, EntityWrapper meeting, EntityWrapper entity, int i, Object obj) {
        if ((i & 4) != 0) {
            entity = null;
        }
        return meetingActions.rejectMeeting(context, meeting, entity);
    }

    /**
     * Declines the meeting, drops the result value, and switches to the main thread before the
     * completion hooks, so the status write and the alert run on the UI thread, in that order.
     */
    private final Completable updateRejectedMeeting(EntityWrapper meeting, EntityWrapper entity) {
        Completable completable = ((MeetingManager) MeetingManager.factory.getInstance()).declineMeeting(meeting).ignoreElement().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new RejectStatusAction(entity)).doOnComplete(ShowRejectedMessage.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "MeetingsInteractor.curre…reate_meeting_rejected) }");
        return completable;
    }

    /**
     * Same shape as the decline flow, but it removes by the meeting's id. Its completion hook
     * writes DECLINED and then shows the removed alert.
     */
    private final Completable updateRemovedMeeting(EntityWrapper meeting, EntityWrapper entity) {
        Completable completable = ((MeetingManager) MeetingManager.factory.getInstance()).removeMeeting(meeting.getId()).ignoreElement().observeOn(AndroidSchedulers.mainThread()).doOnComplete(new RemoveStatusAction(entity)).doOnComplete(ShowRemovedMessage.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "MeetingsInteractor.curre…create_meeting_removed) }");
        return completable;
    }

    /**
     * Stores the status's parameter value under the key "status"; callers pass null when there is
     * no local entity to update.
     */
    private final void putStatus(EntityWrapper entity, MeetingStatus meetingStatus) {
        if (entity != null) {
            entity.put("status", meetingStatus.getParamValue());
        }
    }

    /**
     * Accept has no confirmation dialog and no observeOn, so the status write and alert run on
     * whichever thread the event registration completes on. The flatMap means registration must
     * succeed before the status is written.
     */
    public final Completable acceptMeeting(AppCompatActivity activity, EntityWrapper meeting, EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        Completable completable = ((MeetingManager) MeetingManager.factory.getInstance()).acceptMeeting(meeting).flatMap(new AcceptMapper(activity, meeting)).ignoreElement().doOnComplete(new AcceptStatusAction(entity)).doOnComplete(ShowAcceptedMessage.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(completable, "MeetingsInteractor.curre…reate_meeting_accepted) }");
        return completable;
    }

    /**
     * Nothing happens until subscription. Then the dialog appears, and only an OK answer reaches
     * the server; any other answer makes the Completable fail with MeetingListException.
     */
    public final Completable rejectMeeting(Context context, EntityWrapper meeting, EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        Completable completable = MeetingActionDialogs.INSTANCE.rejectConfirmation(context).flatMapCompletable(new ConfirmRejectMapper(meeting, entity));
        Intrinsics.checkNotNullExpressionValue(completable, "MeetingActionDialogs.rej…())\n          }\n        }");
        return completable;
    }

    /**
     * Removal counterpart of rejectMeeting, with the same confirm-then-request order and the same
     * failure on a negative answer.
     */
    public final Completable removeMeeting(Context context, EntityWrapper meeting, EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        Completable completable = MeetingActionDialogs.INSTANCE.removeConfirmation(context).flatMapCompletable(new ConfirmRemoveMapper(meeting, entity));
        Intrinsics.checkNotNullExpressionValue(completable, "MeetingActionDialogs.rem…())\n          }\n        }");
        return completable;
    }
}
