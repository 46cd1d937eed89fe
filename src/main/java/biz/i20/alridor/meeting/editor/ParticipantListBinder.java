package biz.i20.alridor.meeting.editor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.binding.ItemRowBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Binds a list of meeting participants into a view group.
 */
public final class ParticipantListBinder
{
    /**
     * When false, the current user's own participant record is left out of the bound list.
     */
    private final boolean includeCurrentUser;

    /** Create the binder
     * @param includeCurrentUser
     *          <ul>
     *              <li>true to include the current user as a participant</li>
     *          </ul>
     */
    public ParticipantListBinder(boolean includeCurrentUser)
    {
        this.includeCurrentUser = includeCurrentUser;
    }

    /**
     * Defaults to including the current user as a participant.
     */
    public ParticipantListBinder()
    {
        this(true);
    }

    /** Bind the participants
     *
     * @param users
     *      <ul>
     *          <li>list of participants</li>
     *      </ul>
     *
     * @param root
     *      <ul>
     *          <li>parent to add participants to</li>
     *      </ul>
     */
    public final void bindParticipants(@NotNull final List<EntityWrapper> users,
                                       @NotNull ViewGroup root)
    {
        //  Remove all child views except the first one
        int attrCount = root.getChildCount();
        // With zero or one child there is nothing to remove, so the range is never built.
        if (attrCount > 1)
        {
            // Removes from the last index down to 1 so that removals never shift the indices still
            // to be visited; index 0 is kept. For 4 children this removes 3, 2 and 1.
            for(int idx: RangesKt.downTo(attrCount - 1, 1))
            {
                root.removeViewAt(idx);
            }
        }

        // When the current user is included, the caller's list is iterated directly and never
        // modified.
        List<EntityWrapper> participants = users;

        //  Leave out the current user
        if (!includeCurrentUser)
        {
            // A new list is built so that the caller's list is left unchanged.
            participants = new ArrayList<>();
            //  Add all of the participants except for the current user
            for(EntityWrapper user: users)
            {
                // The current user's id is read again for every participant; any record whose
                // owner id matches it is skipped, including duplicates.
                if (user.getId() != UserManager.FACTORY.getInstance().getUniqueNumber())
                {
                    participants.add(user);
                }
            }
        }

        for(EntityWrapper user: participants)
        {
            bindParticipant(user, root);
        }


    }

    /** Bind a single participant
     *
     * @param participant
     *      <ul>
     *          <li>user to be added as a photo and name</li>
     *      </ul>
     *
     * @param root
     *      <ul>
     *          <li>Parent that receives the participant's view</li>
     *      </ul>
     */
    private void bindParticipant(@NotNull EntityWrapper participant,
                                 @NotNull ViewGroup root)
    {
        Context context = root.getContext();
        // Passing false to inflate attaches nothing yet; the view is added to the parent only by
        // the explicit addView below.
        int l = LayoutIds.partial_component_meeting_participant_item;
        // Inflate the layout that is used to display a particpant
        ItemRowBinding pBinding = (ItemRowBinding)
                DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context), l, root, false);

        //  Establish the particpant's name
        String name = NameFormatter.INSTANCE.getFullName(participant);
        pBinding.label.setText(name);

        //  Show the particpant's profession
        pBinding.title.setText(participant.getString("profession"));

        //  Show the user's icon
        ImageRequestFactory
                .INSTANCE
                .createDrawableRequest(context, participant)
                .into(pBinding.icon);

        // Each call appends after any views already present, so participants appear in list order
        // after the kept first child.
        root.addView(pBinding.getRoot());

    }
}
