/*
 * A start and end time of day, taken directly or from the time parts of an entity's dateStart and
 * dateEnd, with an overlap test and value equality on both bounds.
 */
package biz.i20.data.database.catalog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.threeten.bp.LocalTime;

public final class TimeRange {
   @NotNull
   private final LocalTime start;
   @NotNull
   private final LocalTime end;

   /**
    * The dates of dateStart and dateEnd are dropped, so a range that spans midnight gets an end
    * earlier than its start.
    */
   public TimeRange(@NotNull biz.i20.data.database.wrapper.EntityWrapper entity) {
      this(entity.getDateTime("dateStart").toLocalTime(), entity.getDateTime("dateEnd").toLocalTime());
   }

   public TimeRange(@NotNull LocalTime start, @NotNull LocalTime end) {
      Intrinsics.checkNotNullParameter(start, "start");
      Intrinsics.checkNotNullParameter(end, "end");
      this.start = start;
      this.end = end;
   }

   /**
    * Uses the same rule as DateRange.overlaps: equal starts or ends, or a bound strictly inside
    * the other range once that range is shrunk by one second at each side. For example,
    * 09:00–10:00 against 10:00–11:00 is false.
    */
   public final boolean overlaps(@NotNull TimeRange range) {
      Intrinsics.checkNotNullParameter(range, "range");
      // Each bound is shifted one step through plusSeconds and minusSeconds before the containment tests.
      ClosedRange otherRange = RangesKt.rangeTo(range.start.plusSeconds(1L), range.end.minusSeconds(1L));
      // LocalTime arithmetic wraps past midnight, so an end of 00:00 becomes 23:59:59. A start
      // after its end gives an empty range whose contains is false.
      ClosedRange thisRange = RangesKt.rangeTo(this.start.plusSeconds(1L), this.end.minusSeconds(1L));
      return Intrinsics.areEqual(this.start, range.start) || Intrinsics.areEqual(this.end, range.end) || otherRange.contains(this.start) || thisRange.contains(range.start) || thisRange.contains(range.end);
   }

   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof TimeRange) {
            TimeRange range = (TimeRange)other;
            if (Intrinsics.areEqual(this.start, range.start) && Intrinsics.areEqual(this.end, range.end)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      LocalTime start = this.start;
      int result = (start != null ? start.hashCode() : 0) * 31;
      LocalTime end = this.end;
      return result + (end != null ? end.hashCode() : 0);
   }

   @NotNull
   public String toString() {
      return "LocalTimeRange(start=" + this.start + ", end=" + this.end + ")";
   }
}
