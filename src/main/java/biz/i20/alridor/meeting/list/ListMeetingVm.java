/*
 * Holds the display values for one meeting row in a list and compares them field by field. The
 * nested Factory builds an instance from a meeting entity and its list item. It scans the
 * meeting's children for the participant whose status is AUTHOR. It computes timer labels only
 * when the timer permission is granted, and takes the name, comment, tags, place and time text
 * from the entity and an EventTimeFormatter. All thirteen fields are final and set once in the
 * constructor, and equals, hashCode and toString each cover all of them.
 */
package biz.i20.alridor.meeting.list;

import biz.i20.alridor.listitem.TermsAndTracksBinder;
import biz.i20.alridor.listitem.TermsAndTracksBinder.TermsData;
import biz.i20.alridor.eventtext.EventTimeFormatter;
import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** View model for a meeting entry in a list
 */
public final class ListMeetingVm
{
    /**
     * The single Factory instance; Factory's constructor is private, so callers reach create
     * through this field.
     */
    public static final Factory Companion = new Factory();

    /**
     * Stores every value as given without checks; the nullable ones may really be null, for
     * example timeLeft and timeBefore are null whenever Factory.create sees showTimer false.
     */
    public ListMeetingVm(@Nullable EntityWrapper meetingAuthor,
            boolean iAmAuthor,
            @Nullable Integer programId,
            boolean showTimer,
            @Nullable String timeLeft,
            @Nullable String timeBefore,
            @Nullable String name,
            @Nullable String comment,
            boolean isExpired,
            @NotNull TermsData tags,
            @NotNull String placeName,
            @NotNull String eventTime,
            boolean isTimeLineEnabled)
    {

        this.meetingAuthor = meetingAuthor;
        this.iAmAuthor = iAmAuthor;
        this.programId = programId;
        this.showTimer = showTimer;
        this.timeLeft = timeLeft;
        this.timeBefore = timeBefore;
        this.name = name;
        this.comment = comment;
        this.isExpired = isExpired;
        this.tags = tags;
        this.placeName = placeName;
        this.eventTime = eventTime;
        this.isTimeLineEnabled = isTimeLineEnabled;
    }

    @Nullable
    public final String getComment()
    {
        return this.comment;
    }

    @NotNull
    public final String getEventTime()
    {
        return this.eventTime;
    }

    public final boolean getIAmAuthor()
    {
        return this.iAmAuthor;
    }

    @Nullable
    public final EntityWrapper getMeetingAuthor()
    {
        return this.meetingAuthor;
    }

    @Nullable
    public final String getName()
    {
        return this.name;
    }

    @NotNull
    public final String getPlaceName()
    {
        return this.placeName;
    }

    public final boolean getShowTimer()
    {
        return this.showTimer;
    }

    @Nullable
    public final String getTimeBefore()
    {
        return this.timeBefore;
    }

    @Nullable
    public final String getTimeLeft()
    {
        return this.timeLeft;
    }

    //  Participant record of the meeting's author
    private final EntityWrapper meetingAuthor;

    // true if the user is the meeting author
    private final boolean iAmAuthor;

    //  Program id of the meeting
    private final Integer programId;

    //  true if the timer should be shown
    private final boolean showTimer;

    //  Time left label
    private final String timeLeft;

    //  Time until the meeting begins
    private final String timeBefore;

    //  The name
    private final String name;

    //  Comment
    private final String comment;

    //  true if the meeting has expired
    private final boolean isExpired;

    //  Tags of the meeting
    private final TermsData tags;

    //  Name of the meeting place
    private final String placeName;

    //  Formatted event time
    private final String eventTime;

    //  true if the timeline data should be shown
    private final boolean isTimeLineEnabled;

    /**
     * Reference equality returns true at once; null or any non-ListMeetingVm fails the instanceof
     * test and returns false. Otherwise all thirteen fields must match, with Intrinsics.areEqual
     * treating two nulls as equal and otherwise calling equals.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof ListMeetingVm)
            {
                ListMeetingVm tOther = (ListMeetingVm)other;
                if (Intrinsics.areEqual(this.meetingAuthor, tOther.meetingAuthor)
                    && this.iAmAuthor == tOther.iAmAuthor
                    && Intrinsics.areEqual(this.programId, tOther.programId)
                    && this.showTimer == tOther.showTimer
                    && Intrinsics.areEqual(this.timeLeft, tOther.timeLeft)
                    && Intrinsics.areEqual(this.timeBefore, tOther.timeBefore)
                    && Intrinsics.areEqual(this.name, tOther.name)
                    && Intrinsics.areEqual(this.comment, tOther.comment)
                    && this.isExpired == tOther.isExpired
                    && Intrinsics.areEqual(this.tags, tOther.tags)
                    && Intrinsics.areEqual(this.placeName, tOther.placeName)
                    && Intrinsics.areEqual(this.eventTime, tOther.eventTime)
                    && this.isTimeLineEnabled == tOther.isTimeLineEnabled)
                {
                    return true;
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }
        } else
        {
            return true;
        }
    }

    public final boolean isExpired()
    {
        return this.isExpired;
    }

    public final boolean isTimeLineEnabled()
    {
        return this.isTimeLineEnabled;
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, null references adding 0
     * and booleans 1 or 0, so equal objects hash equally. Example: meetingAuthor null and
     * iAmAuthor true give 0*31+1 = 1, then a null programId gives 1*31+0 = 31.
     */
    @Override
    public int hashCode()
    {
        int result = this.meetingAuthor != null ? this.meetingAuthor.hashCode() : 0;
        result = result * 31 + (this.iAmAuthor ? 1 : 0);
        result = result * 31 + (this.programId != null ? this.programId.hashCode() : 0);
        result = result * 31 + (this.showTimer ? 1 : 0);
        result = result * 31 + (this.timeLeft != null ? this.timeLeft.hashCode() : 0);
        result = result * 31 + (this.timeBefore != null ? this.timeBefore.hashCode() : 0);
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.comment != null ? this.comment.hashCode() : 0);
        result = result * 31 + (this.isExpired ? 1 : 0);
        result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
        result = result * 31 + (this.placeName != null ? this.placeName.hashCode() : 0);
        result = result * 31 + (this.eventTime != null ? this.eventTime.hashCode() : 0);
        result = result * 31 + (this.isTimeLineEnabled ? 1 : 0);
        return result;
    }

    /**
     * Prints every field in constructor parameter order, with nulls shown as "null".
     */
    @Override
    public String toString()
    {
        return "ListMeetingVm(meetingAuthor=" + this.meetingAuthor + ", iAmAuthor=" + this.iAmAuthor + ", programId=" + this.programId + ", showTimer=" + this.showTimer + ", timeLeft=" + this.timeLeft + ", timeBefore=" + this.timeBefore + ", name=" + this.name + ", comment=" + this.comment + ", isExpired=" + this.isExpired + ", tags=" + this.tags + ", placeName=" + this.placeName + ", eventTime=" + this.eventTime + ", isTimeLineEnabled=" + this.isTimeLineEnabled + ")";
    }

    //
    //  Creates the view model for a meeting
    public static final class Factory
    {

        private Factory() {}

        /**
         * Builds the row model from meeting entity e; parent supplies the current activity used to
         * format labels and is also handed to the EventTimeFormatter.
         */
        public final ListMeetingVm create(@NotNull EntityWrapper e,
                @NotNull MeetingListItem parent)
        {
            ScreenActivity activity = parent.getCurrentActivity();
            // A single permission lookup decides both the showTimer flag and whether the ends-in
            // and starts-in labels are computed at all.
            boolean showTimer = PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showTimerOnEventCell", null, 2, null);
            // One formatter serves the labels, the expiry flag, the time text and the timeline
            // flag, so all of them are derived from the same meeting.
            EventTimeFormatter timeFormatter = new EventTimeFormatter(parent, e);

            //  Find the participant record of the meeting's author
            Iterator children = e.getChildren().iterator();

            // The loop stops at the first child whose status resolves to AUTHOR; if no child does,
            // found stays null and the model gets no author.
            Object found;
            while (true)
            {
                if (!children.hasNext())
                {
                    found = null;
                    break;
                }

                Object element = children.next();
                EntityWrapper child = (EntityWrapper)element;
                // Every child is resolved through MeetingStatus.fromEntity until a match, so
                // children after the author are never examined.
                if (MeetingStatus.Companion.fromEntity(child) == MeetingStatus.AUTHOR)
                {
                    found = element;
                    break;
                }
            }

            // iAmAuthor here is the author's participant record or null, not a boolean; the
            // boolean passed next is derived from it.
            EntityWrapper iAmAuthor = (EntityWrapper)found;
            ListMeetingVm listMeetingVm;

            // Arguments must follow the constructor's parameter order exactly. The author flag is
            // false when no author was found, because the null check short-circuits the id test.
            // Example: author child id 42 and current user unique number 42 give true; id 7 gives
            // false.
            listMeetingVm = new ListMeetingVm(iAmAuthor,
                    (iAmAuthor != null
                    && iAmAuthor.getId() == UserManager.FACTORY.getInstance().getUniqueNumber()),
                    e.getEntityId(),
                    showTimer,
                    showTimer ? timeFormatter.getEndsInLabel(activity) : null,
                    showTimer ? timeFormatter.getStartsInLabel(activity) : null,
                    e.getString("name"),
                    e.getString("comment"),
                    timeFormatter.isExpired(),
                    TermsAndTracksBinder.INSTANCE.createTermsData(e),
                    EventTimeFormatter.Companion.getPlaceName(e),
                    timeFormatter.getTimeText(activity),
                    timeFormatter.isEnabled()
                    );
            // A fresh model is returned on each call; nothing is cached between calls.
            return listMeetingVm;
        }

    }
}
