/*
 * Holds a meeting being edited, read out of an EntityWrapper by EventFactory.create and then
 * changed through its setters. The times, name, description, category and place can be replaced;
 * the entity, id and date ranges are fixed, and the participant list is a mutable copy that
 * getParticipants hands out directly. isEndBeforeStart and isShorterThan check the time span, and
 * getInvitees drops the signed-in user. equals and hashCode cover all ten fields, mutable ones
 * included, so an event changed while stored in a hash set or map can no longer be found there.
 */
package biz.i20.alridor.meeting.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import biz.i20.alridor.session.UserManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.DateRangeList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

public final class MeetingEvent
{

    @NotNull
    private final EntityWrapper entity;
    /**
     * Taken from the entity's own id at creation and returned by getId.
     */
    private final int eventId;
    @NotNull
    private ZonedDateTime dateStart;
    @NotNull
    private ZonedDateTime dateEnd;
    /**
     * Built from the entity's assets and used here only in toString, equals and hashCode.
     */
    @NotNull
    private final DateRangeList dates;
    /**
     * Null when the entity has no item of type place.
     */
    private EntityWrapper place;
    @NotNull
    private final List<EntityWrapper> participants;
    @NotNull
    private String name;
    @NotNull
    private String description;
    @NotNull
    private String meetingCategory;

    @NotNull
    public static final MeetingEvent.EventFactory FACTORY = new MeetingEvent.EventFactory();

    public final boolean isEndBeforeStart()
    {
        // Strict comparison: equal start and end times count as not reversed.
        return dateEnd.isBefore(dateStart);
    }

    @NotNull
    public final ZonedDateTime getDateEnd()
    {
        return this.dateEnd;
    }

    public final void setDateEnd(@NotNull ZonedDateTime dateEnd)
    {
        this.dateEnd = dateEnd;
    }

    @NotNull
    public final ZonedDateTime getDateStart()
    {
        return this.dateStart;
    }

    public final void setDateStart(@NotNull ZonedDateTime dateStart)
    {
        this.dateStart = dateStart;
    }

    @NotNull
    public final String getDescription()
    {
        return this.description;
    }

    public final void setDescription(@NotNull String description)
    {
        this.description = description;
    }

    @NotNull
    public final EntityWrapper getEntity()
    {
        return this.entity;
    }

    public final int getId()
    {
        return this.eventId;
    }

    @NotNull
    public final String getMeetingCategory()
    {
        return this.meetingCategory;
    }

    public final void setMeetingCategory(@NotNull String meetingCategory)
    {
        this.meetingCategory = meetingCategory;
    }

    @NotNull
    public final String getName()
    {
        return this.name;
    }

    public final void setName(@NotNull String name)
    {
        this.name = name;
    }

    @NotNull
    public final List<EntityWrapper> getParticipants()
    {
        // Returns the live list, so adding or removing participants through it changes this event
        // and its hashCode.
        return this.participants;
    }

    /** Participants without the current user. */
    @NotNull
    public final List<EntityWrapper> getInvitees()
    {
        // Builds a new list in participant order; the participant list itself is left unchanged.
        Collection others = new ArrayList();
        Iterator iterator = this.participants.iterator();

        while(iterator.hasNext())
        {
            Object element = iterator.next();
            EntityWrapper it = (EntityWrapper)element;
            // The current user's number is fetched again for each participant and compared with
            // EntityWrapper.getId; a list without the current user comes back as a copy with the
            // same contents.
            boolean notCurrentUser = it.getId() != UserManager.FACTORY.getInstance().getUniqueNumber();
            if(notCurrentUser)
            {
                others.add(element);
            }
        }

        return (List)others;
    }

    @Nullable
    public final EntityWrapper getPlace()
    {
        return this.place;
    }

    public final void setPlace(@Nullable EntityWrapper place)
    {
        this.place = place;
    }

    public final boolean isShorterThan(@NotNull Duration minimumDuration)
    {
        // Duration.between is negative when the end precedes the start, so a reversed range counts
        // as shorter than any non-negative minimum; for example 10:00 to 10:20 against 30 minutes
        // gives 20 < 30 and returns true, while exactly 30 minutes returns false.
        return Duration.between(dateStart, dateEnd).compareTo(minimumDuration) < 0;
    }

    public MeetingEvent(@NotNull EntityWrapper entity, int eventId, @NotNull ZonedDateTime dateStart, @NotNull ZonedDateTime dateEnd, @NotNull DateRangeList dates, EntityWrapper place, @NotNull List<EntityWrapper> participants, @NotNull String name, @NotNull String description, @NotNull String meetingCategory)
    {
        super();
        this.entity = entity;
        this.eventId = eventId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.dates = dates;
        this.place = place;
        this.participants = participants;
        this.name = name;
        this.description = description;
        this.meetingCategory = meetingCategory;
    }

    @NotNull
    @Override
    public String toString()
    {
        return "Event(entity=" + this.entity + ", id=" + this.eventId + ", dateStart=" + this.dateStart + ", dateEnd=" + this.dateEnd + ", dates=" + this.dates + ", place=" + this.place + ", participants=" + this.participants + ", name=" + this.name + ", description=" + this.description + ", meetingCategory=" + this.meetingCategory + ")";
    }

    @Override
    public int hashCode()
    {
        EntityWrapper entity = this.entity;
        // 31-multiplier chain over the fields in the same order equals compares them; each field
        // is null-checked before its hashCode is taken.
        int result = ((((entity != null ? entity.hashCode() : 0) * 31 + this.eventId) * 31 + (dateStart != null ? dateStart.hashCode() : 0)) * 31 + (dateEnd != null ? dateEnd.hashCode() : 0)) * 31;
        DateRangeList dates = this.dates;
        result = (result + (dates != null ? dates.hashCode() : 0)) * 31;
        EntityWrapper place = this.place;
        result = (result + (place != null ? place.hashCode() : 0)) * 31;
        List participants = this.participants;
        result = (result + (participants != null ? participants.hashCode() : 0)) * 31;
        String text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.meetingCategory;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other)
    {
        if(this != other)
        {
            if(other instanceof MeetingEvent)
            {
                MeetingEvent event = (MeetingEvent)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // each field pair is compared by value.
                if(Intrinsics.areEqual(this.entity, event.entity) && this.eventId == event.eventId && Intrinsics.areEqual(this.dateStart, event.dateStart) && Intrinsics.areEqual(this.dateEnd, event.dateEnd) && Intrinsics.areEqual(this.dates, event.dates) && Intrinsics.areEqual(this.place, event.place) && Intrinsics.areEqual(this.participants, event.participants) && Intrinsics.areEqual(this.name, event.name) && Intrinsics.areEqual(this.description, event.description) && Intrinsics.areEqual(this.meetingCategory, event.meetingCategory))
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    public static final class EventFactory
    {
        private EventFactory()
        {
        }

        @NotNull
        public final MeetingEvent create(@NotNull EntityWrapper entity)
        {
            ZonedDateTime startDate = entity.getDate("dateStart");
            ZonedDateTime endDate = entity.getDate("dateEnd");
            // The entity keys dateStart and dateEnd give the times, name gives the name, info
            // gives the description and meetingCategory the category; the first place item becomes
            // the place, and the children are copied into a new mutable list so later participant
            // edits do not touch the entity's own children.
            return new MeetingEvent(entity, entity.getId(), startDate, endDate, DateRangeList.Companion.fromEntities(entity.getAssets()), CollectionsKt.firstOrNull(entity.getItemsOfType("place")), CollectionsKt.toMutableList(entity.getChildren()), entity.getString("name"), entity.getString("info"), entity.getString("meetingCategory"));
        }
    }
}
