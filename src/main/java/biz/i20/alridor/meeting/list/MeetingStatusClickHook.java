/*
 * A FastAdapter click hook on a meeting row's favorite button that changes the current user's
 * participation in that meeting. onBind attaches it to the favoriteButton of MeetingListItemHolder
 * bindings. onClick finds the current user's participant record among the meeting's children,
 * resolves its MeetingStatus and passes it to performStatusAction. That method picks remove,
 * reject or accept by status, shows a progress bar and subscribes on the main thread.
 * MeetingStatusCompleteAction, MeetingStatusUpdateAction and MeetingStatusErrorHandler then hide
 * the bar, dispatch an update event or report the error.
 */
package biz.i20.alridor.meeting.list;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.MeetingListItemHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.eventtext.MeetingActions;
import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.binding.AbstractFlexBinding;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class MeetingStatusClickHook extends ClickEventHook<ContentItem>
{

    /**
     * Presenter whose adapter is told the clicked position changed after every click.
     */
    private final ComponentListPresenter flow;

    public MeetingStatusClickHook(@NotNull ComponentListPresenter flow)
    {
        this.flow = flow;
    }


    //  Change the current user's status for the clicked meeting
    @Override
    public void onClick(@NotNull View view,
                        int position,
                        @NotNull FastAdapter<ContentItem> fastAdapter,
                        @NotNull ContentItem item)
    {

        // The item's model must be a BaseListItem; any other model type makes this cast throw
        // ClassCastException.
        BaseListItem baseItem = (BaseListItem)item.getModel();
        EntityWrapper meeting = baseItem.getEntity();

        //  We want the meeting status for the current user
        EntityWrapper user = null;
        // The first child whose id equals the current user's unique number is taken; if none
        // matches, user stays null.
        List<EntityWrapper> children = meeting.getChildren();
        for(EntityWrapper e: children)
        {
            if (e.getId() == UserManager.FACTORY.getInstance().getUniqueNumber())
            {
                user = e;
                break;
            }

        }

        MeetingStatus mStatus = MeetingStatus.Companion.fromEntity(user);
        // A null status is reported before a missing user is checked; only when both are non-null
        // is an action started. The adapter notification below runs on every path, right after the
        // action starts and not when it completes.
        if (mStatus == null)
        {
            String msg = "Unable to resolve user's status";
            AlertManager.INSTANCE.showError(msg);
        }
        else if (user == null)
        {
            String msg = "User is not defined";
            AlertManager.INSTANCE.showError(msg);
        }
        else
        {
            performStatusAction(baseItem.getCurrentActivity(), mStatus, meeting, user);
        }

        //  Notify the list that one of the items has changed.
        flow.getAdapter().notifyAdapterItemChanged(position, null);
    }

    /** Perform the desired status action
     *
     * @param activity
     *      <ul>
     *           <li>
     *               Activity that has requested the status change</li>
     *      </ul>
     *
     * @param mStatus
     *      <ul>
     *          <li>current meeting status of the user</li>
     *      </ul>
     *
     * @param meeting
     *      <ul>
     *          <li>Meeting that is to have its invitee status changed</li>
     *      </ul>
     *
     * @param user
     *      <ul>
     *          <li>
     *              Participant record of the current user
     *          </li>
     *      </ul>
     */
    private void performStatusAction(@NotNull AppCompatActivity activity,
                                     @NotNull MeetingStatus mStatus,
                                     @NotNull EntityWrapper meeting,
                                     @NotNull EntityWrapper user)
    {
        Completable action;  // Asynchronous status change

        // AUTHOR removes the meeting, ACCEPTED rejects it, INVITED and DECLINED accept it; any
        // other status value throws NoWhenBranchMatchedException before the progress bar is shown.
        switch(mStatus)
        {
            case AUTHOR:
                action = MeetingActions.INSTANCE.removeMeeting(activity, meeting, user);
                break;
            case ACCEPTED:
                action = MeetingActions.INSTANCE.rejectMeeting(activity, meeting, user);
                break;

            case INVITED:
            case DECLINED:
                //  Mark the meeting as a favorite
                FavoritesKt.setFavorite(meeting, true);
                AlertManager.INSTANCE.showLikedStatus(meeting);

                action = MeetingActions.INSTANCE.acceptMeeting(activity, meeting, user);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Shown before subscribing; the shared doFinally action hides it whether the change
        // succeeds or fails.
        ViewHelper
                .instance
                .showActivityProgressBar();

        // observeOn moves the update event, the error handler and the finally action onto the main
        // thread.
        action.observeOn(AndroidSchedulers.mainThread())
                .doFinally(MeetingStatusCompleteAction.INSTANCE)
                .subscribe(new MeetingStatusUpdateAction(meeting), MeetingStatusErrorHandler.INSTANCE);

    }

    /**
     * Returns the favorite button so clicks on it reach onClick; other holder types or a null
     * binding return null, and no view is hooked.
     */
    @Override
    public View onBind(@NotNull RecyclerView.ViewHolder viewHolder)
    {
        if (viewHolder instanceof MeetingListItemHolder)
        {
            AbstractFlexBinding binding = ((MeetingListItemHolder)viewHolder).getMeetingBinding();
            if (binding != null)
            {
                return binding.favoriteButton;
            }
        }
        return null;
    }

}
