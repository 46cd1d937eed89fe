/*
 * A mutable list of date ranges that adds whole-list queries: whether any element overlaps a given
 * range or list, whether any element covers a given day, which element does, and a time-of-day
 * span taken from the first and last elements. The Object-typed remove, contains, indexOf and
 * lastIndexOf overrides turn any non-DateRange argument into false or -1. Otherwise they hand off
 * to ArrayList behaviour, which compares with DateRange.equals. A list is built directly from
 * ranges, empty through the no-argument constructor, or from entities through the companion's
 * fromEntities.
 */
package biz.i20.data.database.catalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class DateRangeList extends ArrayList<DateRange> {
   /**
    * Singleton holding the entity factory; the static fromEntities below forwards to it.
    */
   @NotNull
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public DateRangeList(@NotNull List<DateRange> ranges) {
      // ArrayList's collection constructor copies the elements, so later changes to the passed
      // list do not reach this one.
      super(ranges);
      Intrinsics.checkNotNullParameter(ranges, "ranges");
   }

   // Default-argument constructor: an omitted list becomes an empty one
   public DateRangeList(List ranges, int mask, DefaultConstructorMarker marker) {
      // Bit 1 of mask marks the list as omitted. The no-argument constructor passes null with mask
      // 1 and so gets a fresh empty ArrayList.
      this((mask & 1) != 0 ? new ArrayList() : ranges);
   }

   public DateRangeList() {
      this((List)null, 1, (DefaultConstructorMarker)null);
   }

   public final boolean remove(Object element) {
      return !(element instanceof DateRange) ? false : this.removeRange((DateRange)element);
   }

   public boolean removeRange(DateRange element) {
      return super.remove(element);
   }

   public final boolean contains(Object element) {
      return !(element instanceof DateRange) ? false : this.containsRange((DateRange)element);
   }

   public boolean containsRange(DateRange element) {
      return super.contains(element);
   }

   public final int indexOf(Object element) {
      return !(element instanceof DateRange) ? -1 : this.indexOfRange((DateRange)element);
   }

   public int indexOfRange(DateRange element) {
      return super.indexOf(element);
   }

   public final int lastIndexOf(Object element) {
      return !(element instanceof DateRange) ? -1 : this.lastIndexOfRange((DateRange)element);
   }

   /**
    * Stops at the first element whose DateRange.overlaps accepts the given range; an empty list
    * gives false.
    */
   public final boolean overlaps(@NotNull DateRange dateRange) {
      Intrinsics.checkNotNullParameter(dateRange, "dateRange");
      boolean empty = this.isEmpty();
      boolean result;
      if (empty) {
         result = false;
      } else {
         Iterator iterator = ((Iterable)this).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               result = false;
               break;
            }

            DateRange range = (DateRange)iterator.next();
            if (range.overlaps(dateRange)) {
               result = true;
               break;
            }
         }
      }

      return result;
   }

   /**
    * Tests every element of other against every element of this list and stops at the first
    * overlap. If either list is empty, the result is false.
    */
   public final boolean overlapsAny(@NotNull DateRangeList other) {
      Intrinsics.checkNotNullParameter(other, "other");
      boolean empty = other instanceof Collection && ((Collection)other).isEmpty();
      boolean result;
      if (empty) {
         result = false;
      } else {
         Iterator iterator = ((Iterable)other).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               result = false;
               break;
            }

            DateRange range = (DateRange)iterator.next();
            if (this.overlaps(range)) {
               result = true;
               break;
            }
         }
      }

      return result;
   }

   /**
    * Compares times of day only: the span from getTimeSpan is checked against timeRange, so the
    * dates of the ranges play no part.
    */
   public final boolean overlapsTime(@NotNull TimeRange timeRange) {
      Intrinsics.checkNotNullParameter(timeRange, "timeRange");
      return this.getTimeSpan().overlaps(timeRange);
   }

   /**
    * Asks each range in order whether its day list holds the date, and builds that list for every
    * range it visits.
    */
   public final boolean containsDate(@NotNull LocalDate date) {
      Intrinsics.checkNotNullParameter(date, "date");
      boolean empty = this.isEmpty();
      boolean result;
      if (empty) {
         result = false;
      } else {
         Iterator iterator = ((Iterable)this).iterator();

         while(true) {
            if (!iterator.hasNext()) {
               result = false;
               break;
            }

            DateRange range = (DateRange)iterator.next();
            if (range.containsDate(date)) {
               result = true;
               break;
            }
         }
      }

      return result;
   }

   @Nullable
   public final DateRange rangeContaining(final LocalDate date) {
      Iterator iterator = ((Iterable)this).iterator();

      Object found;
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            DateRange range = (DateRange)element;
            if (!CollectionsKt.contains(range.getDates(), date)) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      return (DateRange)found;
   }

   /**
    * size delegates here and count reads ArrayList's size, so both report the element count.
    */
   public int count() {
      return super.size();
   }

   public int lastIndexOfRange(DateRange element) {
      return super.lastIndexOf(element);
   }

   public final int size() {
      return this.count();
   }

   // Falls back to the whole day when there is no first or last range
   @NotNull
   public final TimeRange getTimeSpan() {
      // The span takes its start from the first element and its end from the last, in list order
      // rather than earliest and latest. For [Mon 18:00–20:00, Tue 09:00–11:00] the span is
      // 18:00–11:00.
      DateRange first = (DateRange)CollectionsKt.firstOrNull(this);
      DateRange last = (DateRange)CollectionsKt.lastOrNull(this);
      LocalDateTime firstStart;
      LocalTime startTime;
      // An empty list or a null start falls back to LocalTime.MIN.
      if (first == null || (firstStart = first.getStart()) == null || (startTime = firstStart.toLocalTime()) == null) {
         startTime = LocalTime.MIN;
      }
      LocalDateTime lastEnd;
      LocalTime endTime;
      // Likewise, an empty list or a null end falls back to LocalTime.MAX.
      if (last == null || (lastEnd = last.getEnd()) == null || (endTime = lastEnd.toLocalTime()) == null) {
         endTime = LocalTime.MAX;
      }
      Intrinsics.checkNotNullExpressionValue(startTime, "startTime");
      Intrinsics.checkNotNullExpressionValue(endTime, "endTime");
      return new TimeRange(startTime, endTime);
   }

   public static DateRangeList fromEntities(@NotNull List<biz.i20.data.database.wrapper.EntityWrapper> entities) {
      return Companion.fromEntities(entities);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final DateRangeList fromEntities(@NotNull List<biz.i20.data.database.wrapper.EntityWrapper> entities) {
         Intrinsics.checkNotNullParameter(entities, "entities");
         // collectionSizeOrDefault gives the list's size here, so the buffer is sized once.
         ArrayList<DateRange> ranges = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
         Iterator<biz.i20.data.database.wrapper.EntityWrapper> iterator = entities.iterator();

         while(iterator.hasNext()) {
            biz.i20.data.database.wrapper.EntityWrapper entity = iterator.next();
            ranges.add(new DateRange(entity));
         }

         return new DateRangeList((List<DateRange>)ranges);
      }
   }
}
