/*
 * Decides whether calendar events fall on a day, overlap a time range, or conflict with each
 * other, and gathers the days a set of events covers. Each public check first asks the event for
 * its explicit range collection; when one exists it alone decides, and only when it is absent do
 * the start, end, all-day and single-date fields come into play. conflictsWithAny chains the
 * private comparisons in a fixed order, and collectDates relies on expandDates for each event. No
 * state is kept besides the single shared instance.
 */
package app.calendar.events;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.DateRange;
import biz.i20.data.database.catalog.DateRangeList;
import biz.i20.data.database.catalog.TimeRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * EventMatcher centralizes the logic for detecting if a given calendar
 * event should occur on, at, or otherwise overlap a given date, time range,
 * or other event.
 */
public final class EventMatcher {

    /**
     * The single shared instance, created once in the static block behind the private constructor.
     */
    public static final EventMatcher instance;

    private EventMatcher() {
    }

    /**
     * Concatenates the days of every event, then drops repeats and sorts ascending, so events
     * spanning days 1 to 2 and day 2 give [1, 2]; an empty input gives an empty list.
     */
    @NotNull
    public final List<LocalDate> collectDates(@NotNull List<EntityWrapper> events) {
        ArrayList<LocalDate> collectTo = new ArrayList<>();

        for (EntityWrapper event : events) {
            CollectionsKt.addAll(collectTo, this.expandDates(event));
        }

        return CollectionsKt.sorted(CollectionsKt.distinct(collectTo));
    }

    /**
     * For each other event the first rule that applies decides that pair: when both have range
     * collections those are compared; otherwise, when at least one is all-day, calendar days are
     * compared; otherwise, when at least one lacks an end, date-times are compared; otherwise both
     * DateRanges are tested. A pair that fails its rule moves on to the next event without trying
     * later rules. Returns true at the first conflict and false for an empty collection.
     */
    public final boolean conflictsWithAny(@NotNull EntityWrapper event, @NotNull Collection<EntityWrapper> events) {
        if (!events.isEmpty()) {
            for (EntityWrapper my : events) {
                Boolean dateRange = this.compareRanges(event, my);
                if (dateRange != null) {
                    if (dateRange.booleanValue()) {
                        return true;
                    } else {
                        continue;
                    }
                } else if (this.bothAllDay(event, my)) {
                    if (this.overlapsDateRange(event, my)) {
                        return true;
                    }
                } else if (this.bothOpenEnded(event, my)) {
                    if (this.overlapsDateTime(event, my)) {
                        return true;
                    }
                } else if (this.sameSeries(event, my)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A range collection, when present, decides containment even when the answer is false;
     * otherwise the start and end rule in occursOn applies.
     */
    public final boolean matchesDate(@NotNull EntityWrapper event, @NotNull LocalDate date) {
        Boolean contained = this.rangeContains(event, date);
        return contained != null ? contained.booleanValue() : this.occursOn(event, date);
    }

    /**
     * Same fallback as matchesDate: the collection's time overlap when present, else a TimeRange
     * built from the event's own fields.
     */
    public final boolean matchesDateRange(@NotNull EntityWrapper event, @NotNull TimeRange dateRange) {
        Boolean matched = this.rangeMatch(event, dateRange);
        return matched != null ? matched.booleanValue() : this.matchesRange(event, dateRange);
    }

    /**
     * Example: a start on day D at 10:00 and an end on D+1 at 09:00 match both D and D+1, since
     * D+1 at midnight is still before the end; an end exactly at D+1 midnight matches only D. Days
     * before the start day never match.
     */
    public final boolean occursOn(@NotNull EntityWrapper event, @NotNull LocalDate date) {
        LocalDateTime start = event.getDateTime("dateStart");
        LocalDateTime end = event.getDateTimeOrNull("dateEnd");
        LocalDate range = start.toLocalDate();
        // With an end, the date matches from the start day up to but excluding the day whose
        // LocalTime.MIN point reaches the end; without one, only the start day matches.
        return end == null ? Intrinsics.areEqual(date, range) : date.compareTo(range) >= 0 && LocalDateTime.of(date, LocalTime.MIN).compareTo(end) < 0;
    }

    /**
     * Returns null rather than false when the event has no range collection, which tells callers
     * to use the field-based rules.
     */
    public final Boolean rangeContains(@NotNull EntityWrapper event, @NotNull LocalDate date) {
        DateRangeList ranges = event.getAssetCollection();
        return ranges != null ? Boolean.valueOf(ranges.containsDate(date)) : null;
    }

    private final Boolean rangeMatch(EntityWrapper event, TimeRange dateRange) {
        DateRangeList ranges = event.getAssetCollection();
        return ranges != null ? Boolean.valueOf(ranges.overlapsTime(dateRange)) : null;
    }

    private final boolean matchesRange(EntityWrapper event, TimeRange dateRange) {
        return new TimeRange(event).overlaps(dateRange);
    }

    /**
     * Days come from each range in turn, so ranges that overlap repeat days, which collectDates
     * later removes. Without a collection, "date" takes precedence over "dateStart", and an event
     * with neither gives an empty list.
     */
    private final List<LocalDate> expandDates(EntityWrapper event) {
        DateRangeList ranges = event.getAssetCollection();
        List<LocalDate> dates;
        if (ranges != null) {
            dates = new ArrayList<>();
            for (DateRange range : (Iterable<DateRange>) ranges) {
                CollectionsKt.addAll(dates, range.getDates());
            }
        } else {
            dates = null;
        }

        if (dates == null) {
            // Without explicit ranges, fall back to the single date or the start/end fields
            ZonedDateTime date = event.getDateOrNull("date");
            LocalDate iter;
            if (date == null || (iter = date.toLocalDate()) == null) {
                ZonedDateTime dateStart = event.getDateOrNull("dateStart");
                iter = dateStart != null ? dateStart.toLocalDate() : null;
            }

            if (iter == null) {
                dates = CollectionsKt.emptyList();
            } else {
                // Only the calendar day of dateEnd counts, so a start on D and an end on D+2 at
                // any time give D, D+1 and D+2, with the end day included.
                ZonedDateTime dateEnd = event.getDateOrNull("dateEnd");
                LocalDate end = dateEnd != null ? dateEnd.toLocalDate() : null;
                // Walks one day at a time until the end is reached; an end before the start
                // yields only the start day.
                if (end != null) {
                    dates = CollectionsKt.mutableListOf(new LocalDate[]{iter});
                    while (iter.isBefore(end)) {
                        iter = iter.plusDays(1L);
                        dates.add(iter);
                    }
                } else {
                    dates = CollectionsKt.listOf(iter);
                }
            }
        }

        return dates;
    }

    /**
     * When exactly one event has an end, the other's start must fall between that event's start
     * and end, both bounds inclusive: 10:00 to 12:00 against an open event starting at 12:00
     * overlaps. When neither or both have ends, only equal starts count.
     */
    private final boolean overlapsDateTime(EntityWrapper event1, EntityWrapper event2) {
        LocalDateTime dateStart;
        LocalDateTime start;
        LocalDateTime end;
        if (event1.hasParam("dateEnd") && !event2.hasParam("dateEnd")) {
            start = event1.getDateTime("dateStart");
            end = event1.getDateTime("dateEnd");
            dateStart = event2.getDateTime("dateStart");
        } else {
            if (!event2.hasParam("dateEnd") || event1.hasParam("dateEnd")) {
                return Intrinsics.areEqual(event1.getDateTime("dateStart"), event2.getDateTime("dateStart"));
            }

            start = event2.getDateTime("dateStart");
            end = event2.getDateTime("dateEnd");
            dateStart = event1.getDateTime("dateStart");
        }

        boolean endsAtStart = Intrinsics.areEqual(dateStart, start);
        boolean endsAtEnd = Intrinsics.areEqual(dateStart, end);
        boolean interrupted = dateStart.isAfter(start) && dateStart.isBefore(end);
        return endsAtStart || endsAtEnd || interrupted;
    }

    /**
     * Same rule as overlapsDateTime, but compared by calendar day with times dropped; when both
     * events have an end, their day spans are compared.
     */
    private final boolean overlapsDateRange(EntityWrapper event1, EntityWrapper event2) {
        // Example with both ends: days 1 to 3 against days 3 to 5 overlap because neither start
        // comes after the other's end, while days 1 to 2 against days 3 to 5 do not. With neither
        // end, the start days must be equal.
        LocalDate dateStart;
        LocalDate start;
        LocalDate end;
        if (event1.hasParam("dateEnd") && !event2.hasParam("dateEnd")) {
            start = event1.getDateTime("dateStart").toLocalDate();
            end = event1.getDateTime("dateEnd").toLocalDate();
            dateStart = event2.getDateTime("dateStart").toLocalDate();
        } else {
            if (!event2.hasParam("dateEnd") || event1.hasParam("dateEnd")) {
                if (event1.hasParam("dateEnd")) {
                    // Both have ends: the day spans overlap when each starts no later than the other ends.
                    return !event1.getDateTime("dateStart").toLocalDate().isAfter(event2.getDateTime("dateEnd").toLocalDate())
                            && !event2.getDateTime("dateStart").toLocalDate().isAfter(event1.getDateTime("dateEnd").toLocalDate());
                }
                return Intrinsics.areEqual(event1.getDateTime("dateStart").toLocalDate(), event2.getDateTime("dateStart").toLocalDate());
            }

            start = event2.getDateTime("dateStart").toLocalDate();
            end = event2.getDateTime("dateEnd").toLocalDate();
            dateStart = event1.getDateTime("dateStart").toLocalDate();
        }

        boolean endsAtStart = Intrinsics.areEqual(dateStart, start);
        boolean endsAtEnd = Intrinsics.areEqual(dateStart, end);
        boolean interrupted = dateStart.isAfter(start) && dateStart.isBefore(end);
        return endsAtStart || endsAtEnd || interrupted;
    }

    // True when at least one of the two events has no end
    private final boolean bothOpenEnded(EntityWrapper event1, EntityWrapper event2) {
        List<EntityWrapper> events = CollectionsKt.listOf(new EntityWrapper[]{event1, event2});
        if (!events.isEmpty()) {
            for (EntityWrapper it : events) {
                if (!it.hasParam("dateEnd")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reached from conflictsWithAny only when both events have ends, neither is all-day, and they
     * do not both have range collections.
     */
    private final boolean sameSeries(EntityWrapper event1, EntityWrapper event2) {
        return (new DateRange(event1)).overlaps(new DateRange(event2));
    }

    /**
     * Null unless both events have range collections, which lets conflictsWithAny move on to the
     * field-based rules; otherwise the overlapsAny result of the collections is returned.
     */
    private final Boolean compareRanges(EntityWrapper event1, EntityWrapper event2) {
        DateRangeList ranges1 = event1.getAssetCollection();
        if (ranges1 != null) {
            DateRangeList ranges2 = event2.getAssetCollection();
            if (ranges2 != null) {
                return ranges1.overlapsAny(ranges2);
            }
        }
        return null;
    }

    // True when at least one of the two events is marked as all-day
    private final boolean bothAllDay(EntityWrapper event1, EntityWrapper event2) {
        List<EntityWrapper> events = CollectionsKt.listOf(new EntityWrapper[]{event1, event2});
        if (!events.isEmpty()) {
            for (EntityWrapper it : events) {
                if (it.getBoolean("isAllDayEvent", false)) {
                    return true;
                }
            }
        }

        return false;
    }

    static {
        instance = new EventMatcher();
    }
}
