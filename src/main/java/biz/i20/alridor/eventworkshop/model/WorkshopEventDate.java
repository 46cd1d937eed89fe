package biz.i20.alridor.eventworkshop.model;

import biz.i20.data.database.catalog.Event;

import java.util.NoSuchElementException;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

import n.d.a.e_2;
import n.d.a.u;
import n.d.a.v.f_2;

import org.jetbrains.annotations.NotNull;

/**
 * Event time span in epoch values; a null end means all-day, unless set otherwise through the
 * setters.
 */
public final class WorkshopEventDate {
    public static final Companion Companion = new Companion();
    private static final e_2 DEFAULT_DURATION;
    private boolean allDay;
    private long start;
    private Long end;

    static {
        // Default length of a new event: 30 minutes after the rounded start.
        e_2 duration = e_2.t(30L);
        l_2.f(duration, "Duration.ofMinutes(30)");
        DEFAULT_DURATION = duration;
    }


    public WorkshopEventDate(boolean allDay, long start, Long end) {
        this.allDay = allDay;
        this.start = start;
        this.end = end;
    }

    public static e_2 getDefaultDuration() {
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
     * The start must be positive; the end must be positive, or it may be null when allDay is set.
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
                if (this.allDay == other.allDay && this.start == other.start && l_2.c(this.end, other.end)) {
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
        /**
         * A new event starts at the next quarter hour, e.g. at 10:07 the span is 10:15 to 10:45.
         */
        public final WorkshopEventDate createDefault() {
            u now = u.r0();
            l_2.f(now, "nowDateTime");
            u startTime = this.roundUpTime(now);
            f_2 endTime = startTime.B0(getDefaultDuration());
            return new WorkshopEventDate(false, startTime.S(), endTime.S());
        }

        // Rounds the time up to the next quarter of an hour.
        private final u roundUpTime(u notRoundedTime) {
            // A minute of 0, 15, 30 or 45 stays unchanged; a minute of 46 becomes the next full
            // hour, since 60 minus 46 is 14 minutes added.
            int minute = notRoundedTime.i0();
            for (Number roundTo : o_2.i(new Integer[]{15, 30, 45, 60})) {
                if (roundTo.intValue() >= minute) {
                    u roundedTime = notRoundedTime.D0(roundTo.intValue() - minute);
                    l_2.f(roundedTime, "notRoundedTime.plusMinutes(minutesLack.toLong())");
                    return roundedTime;
                }
            }
            // Cannot be reached, because the minute of an hour is never above 59.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        public final WorkshopEventDate fromEvent(@NotNull Event event) {
            l_2.g(event, "event");
            WorkshopEventDate date;
            // Any event with a non-empty kind gets no date at all, and a null date passes isValid
            // in the view model.
            if (!event.getKind().isEmpty()) {
                date = null;
            } else {
                long start = event.getStartMillis();
                Long end = event.getEndDate();
                date = new WorkshopEventDate(end == null, start, end);
            }

            return date;
        }

        public final e_2 getDefaultDuration() {
            return WorkshopEventDate.getDefaultDuration();
        }

        private Companion() {
        }


    }
}
