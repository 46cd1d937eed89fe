/*
 * Holds a start and end date-time, either read from an entity's dateStart and dateEnd fields or
 * given directly, and answers day and overlap questions about that span. The list of covered
 * calendar days is built once, on first use, by buildDates through the static datesOf helper, and
 * containsDate searches that list. Equality and hashing use only start and end, so two ranges with
 * the same bounds match in lists whatever their cached state.
 */
package biz.i20.data.database.catalog;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class DateRange {
   @NotNull
   private final LocalDateTime start;
   @NotNull
   private final LocalDateTime end;
   private final Lazy<LocalDate> startDate;
   /**
    * Holds every day from start's date to end's date inclusive, and holds one entry even when end
    * precedes start.
    */
   private final Lazy<List<LocalDate>> dates;

   public DateRange(@NotNull biz.i20.data.database.wrapper.EntityWrapper entity) {
      this(entity.getDateTime("dateStart"), entity.getDateTime("dateEnd"));
   }

   public DateRange(@NotNull LocalDateTime start, @NotNull LocalDateTime end) {
      Intrinsics.checkNotNullParameter(start, "start");
      Intrinsics.checkNotNullParameter(end, "end");
      this.start = start;
      this.end = end;
      this.startDate = LazyKt.lazy(new Function0<LocalDate>() {
         @NotNull
         public final LocalDate invoke() {
            return DateRange.this.getStart().toLocalDate();
         }
      });
      this.dates = LazyKt.lazy(new Function0<List<LocalDate>>() {
         public final List<LocalDate> invoke() {
            return DateRange.datesOf(DateRange.this);
         }
      });
   }

   /**
    * Static bridge that lets the lazy initializer call the private buildDates.
    */
   public static final List<LocalDate> datesOf(DateRange range) {
      return range.buildDates();
   }

   // Every calendar day from the start date up to and including the end date
   private final List<LocalDate> buildDates() {
      LocalDate iter = this.start.toLocalDate();
      Intrinsics.checkNotNullExpressionValue(iter, "start.toLocalDate()");
      List dates = CollectionsKt.mutableListOf(new LocalDate[]{iter});

      // The loop stops once the end's day is added; an end before the start yields only the start.
      while(iter.isBefore(this.end.toLocalDate())) {
         iter = iter.plusDays(1L);
         Intrinsics.checkNotNullExpressionValue(iter, "iter.plusDays(1)");
         dates.add(iter);
      }

      return dates;
   }

   @NotNull
   public final List<LocalDate> getDates() {
      return (List)this.dates.getValue();
   }

   @NotNull
   public final LocalDateTime getEnd() {
      return this.end;
   }

   @NotNull
   public final LocalDateTime getStart() {
      return this.start;
   }

   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof DateRange) {
            DateRange range = (DateRange)other;
            if (Intrinsics.areEqual(this.start, range.start) && Intrinsics.areEqual(this.end, range.end)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * True when the starts or the ends coincide, when this start lies strictly inside the other
    * range, or when either bound of the other lies strictly inside this one. Example: 10:00–12:00
    * against 12:00–14:00 fails every test, so ranges that only touch do not overlap; 10:00–12:00
    * against 11:00–13:00 is true because 11:00 lies within 10:00:01–11:59:59.
    */
   public final boolean overlaps(@NotNull DateRange range) {
      Intrinsics.checkNotNullParameter(range, "range");
      // Each bound is moved by one step through plusSeconds and minusSeconds before the containment tests.
      ClosedRange otherRange = RangesKt.rangeTo(range.start.plusSeconds(1L), range.end.minusSeconds(1L));
      // When start plus one second passes end minus one second, as for a range of two seconds or
      // less, the shrunk range is empty and its contains returns false.
      ClosedRange thisRange = RangesKt.rangeTo(this.start.plusSeconds(1L), this.end.minusSeconds(1L));
      return Intrinsics.areEqual(this.start, range.start) || Intrinsics.areEqual(this.end, range.end) || otherRange.contains(this.start) || thisRange.contains(range.start) || thisRange.contains(range.end);
   }

   /**
    * Matches by calendar day only and ignores time of day. The first call builds the day list, and
    * each call is a linear search over it.
    */
   public final boolean containsDate(@NotNull LocalDate date) {
      Intrinsics.checkNotNullParameter(date, "date");
      return this.getDates().contains(date);
   }

   /**
    * Combines start and end the same way equals compares them, so equal ranges get equal hashes.
    */
   public int hashCode() {
      LocalDateTime start = this.start;
      int result = (start != null ? start.hashCode() : 0) * 31;
      LocalDateTime end = this.end;
      return result + (end != null ? end.hashCode() : 0);
   }

   @NotNull
   public String toString() {
      return "LocalDateRange(start=" + this.start + ", end=" + this.end + ")";
   }
}
