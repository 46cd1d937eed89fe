/*
 * Holds a start and end ZonedDateTime, read from an entity's dateStart and dateEnd fields or given
 * directly. It answers whether a calendar day falls within the range and whether both ends share a
 * day, and it compares and hashes by both ends so ranges can be matched in lists.
 */
package biz.i20.data.database.catalog;


import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

public final class ZonedDateRange {
    private final ZonedDateTime start;

    private final ZonedDateTime end;

    public ZonedDateRange(biz.i20.data.database.wrapper.EntityWrapper entity) {
        this(entity.getZonedDateTime("dateStart"), entity.getZonedDateTime("dateEnd"));
    }

    public ZonedDateRange(ZonedDateTime start, ZonedDateTime end) {
        this.start = start;
        this.end = end;
    }

    public final ZonedDateTime getEnd() {
        return this.end;
    }

    public final ZonedDateTime getStart() {
        return this.start;
    }

    /**
     * Compares calendar days only, each end in its own zone, and both ends count: a range from
     * late evening of one day to early morning two days later contains all three days.
     */
    public final boolean contains(LocalDate date) {
        LocalDate startDate = start.toLocalDate();
        LocalDate endDate = end.toLocalDate();
        return date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0;
    }

    public final boolean isSameDay() {
        return Intrinsics.areEqual(start.toLocalDate(), end.toLocalDate());
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            // break matched skips the return false and reaches return true; any failed check falls
            // out to return false.
            matched:
            {
                if (obj instanceof ZonedDateRange) {
                    ZonedDateRange other = (ZonedDateRange) obj;
                    if (Intrinsics.areEqual(this.start, other.start) && Intrinsics.areEqual(this.end, other.end)) {
                        break matched;
                    }
                }

                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        ZonedDateTime start = this.start;
        int endHash = 0;
        // Combines as start hash times 31 plus end hash, with null counting as 0: hashes 2 and 5
        // give 67.
        int startHash = (start != null ? start.hashCode() : 0) * 31;
        ZonedDateTime end = this.end;
        if (end != null) {
            endHash = end.hashCode();
        }

        return startHash + endHash;
    }

    public String toString() {
        return "ZonedDateRange(start=" + this.start + ", end=" + this.end + ")";
    }
}
