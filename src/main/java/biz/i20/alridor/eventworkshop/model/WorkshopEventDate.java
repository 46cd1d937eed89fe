/*
 * Holds an event's time span as numeric timestamps: a start, an optional end, and an all-day flag
 * that may take the place of a missing end. The companion builds either a default span, starting
 * at the current time rounded up to the next quarter hour and lasting DEFAULT_DURATION, or one
 * read from an Event, and isValid checks that the values are positive.
 */
package biz.i20.alridor.eventworkshop.model;

import biz.i20.data.database.catalog.Event;

import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

import org.jetbrains.annotations.NotNull;

public final class WorkshopEventDate {
    public static final Companion Companion = new Companion();
    /**
     * Thirty minutes; createDefault adds it to the rounded start to obtain the end.
     */
    private static final Duration DEFAULT_DURATION;
    private boolean allDay;
    private long start;
    private Long end;

    static {
        Duration duration = Duration.ofMinutes(30L);
        Intrinsics.checkNotNullExpressionValue(duration, "Duration.ofMinutes(30)");
        DEFAULT_DURATION = duration;
    }


    public WorkshopEventDate(boolean allDay, long start, Long end) {
        this.allDay = allDay;
        this.start = start;
        this.end = end;
    }

    public static Duration getDefaultDuration() {
        return DEFAULT_DURATION;
    }

    public final boolean isAllDay() {
        return allDay;
    }

    public final Long getEnd() {
        return end;
    }

    public final long getStart() {
        return start;
    }

    /**
     * Start must be above 0; an end that is present must also be above 0, while a null end is
     * accepted only when allDay is set. Example: allDay false, start 100, end null is invalid;
     * allDay true, start 100, end null is valid.
     */
    public final boolean isValid() {
        boolean startsAfter0 = start > 0;
        boolean endAfter0;
        if (end != null) {
            Long localEndValue = end;
            endAfter0 = localEndValue > 0;
        } else {
            endAfter0 = allDay;
        }

        return startsAfter0 && endAfter0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WorkshopEventDate) {
                WorkshopEventDate other = (WorkshopEventDate) obj;
                if (this.allDay == other.allDay && this.start == other.start && Intrinsics.areEqual(this.end, other.end)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public String toString() {
        return "WorkshopEventDate(allDay=" + this.allDay + ", start=" + this.start + ", end=" + this.end + ")";
    }

    public int hashCode() {
        int allDayHash = this.allDay ? 1 : 0;
        return (allDayHash * 31 + Long.hashCode(this.start)) * 31 + (this.end != null ? this.end.hashCode() : 0);
    }

    public static final class Companion {
        public final WorkshopEventDate createDefault() {
            ZonedDateTime now = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "nowDateTime");
            ZonedDateTime startTime = this.roundUpTime(now);
            ChronoZonedDateTime endTime = startTime.plus(getDefaultDuration());
            // Both values come from toEpochSecond, so they are whole seconds since the epoch, and
            // the default is never all-day.
            return new WorkshopEventDate(false, startTime.toEpochSecond(), endTime.toEpochSecond());
        }

        // Rounds the time up to the next quarter of an hour.
        private final ZonedDateTime roundUpTime(ZonedDateTime notRoundedTime) {
            // Picks the first of 0, 15, 30, 45 and 60 that is not below the current minute and
            // adds the difference: 10:47 becomes 11:00, while 10:15 stays 10:15. Seconds and
            // smaller fields are kept as they are, and since a minute is at most 59, the value 60
            // always matches and the throw is not reached.
            int minute = notRoundedTime.getMinute();
            for (Number roundTo : CollectionsKt.listOf(new Integer[]{0, 15, 30, 45, 60})) {
                if (roundTo.intValue() >= minute) {
                    ZonedDateTime roundedTime = notRoundedTime.plusMinutes(roundTo.intValue() - minute);
                    Intrinsics.checkNotNullExpressionValue(roundedTime, "notRoundedTime.plusMinutes(minutesLack.toLong())");
                    return roundedTime;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        public final WorkshopEventDate fromEvent(@NotNull Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            WorkshopEventDate date;
            // An event with a non-empty kind gets no date; otherwise allDay is set exactly when
            // the event has no end value.
            if (!event.getKind().isEmpty()) {
                date = null;
            } else {
                long start = event.getStartMillis();
                Long end = event.getEndMillis();
                date = new WorkshopEventDate(end == null, start, end);
            }

            return date;
        }

        public final Duration getDefaultDuration() {
            return WorkshopEventDate.getDefaultDuration();
        }

        private Companion() {
        }


    }
}
