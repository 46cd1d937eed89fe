/*
 * Holds one calendar day's state: its date, its events, whether it lies outside the shown month,
 * and a mutable selection flag. It also answers whether any of those events should be marked on
 * the day. Equality and hashing cover all four fields, so toggling isSelected changes both, and an
 * instance should not be toggled while it sits in a hash-based collection.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.event.list.item.ListEventVm;
import biz.i20.alridor.meeting.list.AttendanceChecker;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

public final class DateViewModel {
    private final LocalDate date;
    private final List<EntityWrapper> events;
    private final boolean isOutDate;
    private boolean isSelected;

    public DateViewModel(LocalDate date, List<EntityWrapper> events, boolean isOutDate, boolean isSelected) {
        super();
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(events, "events");
        this.date = date;
        this.events = events;
        this.isOutDate = isOutDate;
        this.isSelected = isSelected;
    }

    public final LocalDate getDate() {
        return this.date;
    }

    public final List<EntityWrapper> getEvents() {
        return this.events;
    }

    public final boolean isOutDate() {
        return this.isOutDate;
    }

    /**
     * Decides visibility by type. An "event" shows if it is a favorite or a user event, and a
     * "meeting" shows if the user is attending. Any other type shows only if it is a favorite.
     * Each hash case is confirmed by equals, so a type that does not match falls through to the
     * favorite check.
     */
    private boolean isShownEvent(EntityWrapper event) {
        String type = event.getType();

        boolean shown;
        switch(type.hashCode()) {
            case 96891546:
                if(type.equals("event")) {
                    shown = FavoritesKt.isFavorite(event) || ListEventVm.FACTORY.isUserEvent(event);
                    return shown;
                }
                break;
            case 942033467:
                if(type.equals("meeting")) {
                    shown = AttendanceChecker.INSTANCE.isAttending(event);
                    return shown;
                }
        }

        shown = FavoritesKt.isFavorite(event);
        return shown;
    }

    /**
     * Becomes true as soon as one event passes isShownEvent; an empty list, or one whose events
     * are all hidden, yields false.
     */
    public final boolean hasEvents(){
        Collection<EntityWrapper> events = this.events;
        boolean found;
        if(events instanceof java.util.Collection && events.isEmpty()) {
            found = false;
        } else {
            found = false;
            Iterator<EntityWrapper> iterator = events.iterator();

            do {
                if(!iterator.hasNext()) {
                    break;
                }

                EntityWrapper element = iterator.next();
                if(this.isShownEvent(element)) {
                    found = true;
                    break;
                }
            }while(true);
        }

        return found;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof DateViewModel) {
                DateViewModel other = (DateViewModel)o;
                // Events compare by list equality, so two models whose lists hold equal elements
                // are equal even when the lists are distinct objects.
                if(Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.events, other.events) && this.isOutDate == other.isOutDate && this.isSelected == other.isSelected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final boolean isToday(){
        return DateUtilsKt.isToday(this.date);
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public int hashCode() {
        LocalDate date = this.date;
        int result = (date != null ? date.hashCode() : 0) * 31;
        List<EntityWrapper> events = this.events;
        result = (result + (events != null ? events.hashCode() : 0)) * 31;
        int outDate = this.isOutDate ? 1 : 0;
        result = (result + outDate) * 31;
        int selected = this.isSelected ? 1 : 0;
        return result + selected;
    }

    /**
     * Joins the date, the event count, "(f)" when hasEvents is true and "selected" when flagged,
     * dropping null parts and separating with spaces; the limit of -1 means nothing is truncated.
     * Example: a selected day with three hidden events prints the date followed by "events=3
     * selected".
     */
    @Override
    public String toString() {
        Object[] parts = new Object[]{this.date,
                "events=" + this.events.size(),
                null,
                null
        };
        parts[2] = this.hasEvents() ? "(f)" : null;
        parts[3] = this.isSelected ? "selected" : null;
        return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(parts), " ", "", "", -1, "...", null);
    }

}
