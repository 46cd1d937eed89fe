/*
 * Builds a one-line label for a group of opening hours, picking one of three formats from how the
 * entries relate. If every entry has the same day, the label is that day's name followed by each
 * entry's hours. A run of adjacent days collapses to first - last plus the last entry's hours.
 * Anything else joins the day names with commas, followed by the last entry's hours. Adjacency is
 * checked between neighbouring entries in the given list order, and the list is never sorted here.
 */
package app.map.hours;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class OpeningHours {
  private final ArrayList<OpeningHour> hours;

  public OpeningHours(List<OpeningHour> initial) {
    hours = new ArrayList<>();
    // Copies the entries into a new list, so later adds or removals on the caller's list do not
    // change this object.
    hours.addAll(initial);
  }


  private final boolean isSingleDay() {
    return countDistinctDays() == 1;
  }

  /**
   * Counts distinct day values, keeping the first entry seen for each day.
   */
  private final int countDistinctDays() {
    Iterable hourList = hours;
    HashSet set = new HashSet();
    ArrayList list = new ArrayList();
    for (Object item : hourList) {
      Object checked;
      Object kept = checked = item;
      if (set.add(((OpeningHour) checked).getDay())) {
        list.add(kept);
      }
    }
    return list.size();
  }

  private final boolean isConsecutive() {
    int size = hours.size();
    boolean consecutive = true;
    // Walks indices 0 to size-2 and stops at the first pair whose days are not adjacent; with
    // fewer than two entries there are no pairs, so the result is true.
    Iterable iterable = RangesKt.until(0, size - 1);
    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
      Iterator iterator = iterable.iterator();
      OpeningHour current;
      Object next;
      do {
        if (!iterator.hasNext()) {
          return consecutive;
        }
        int index = ((IntIterator) iterator).nextInt();
        Object currentValue = hours.get(index);
        current = (OpeningHour) currentValue;
        next = hours.get(index + 1);
      } while (current.isAdjacentTo((OpeningHour) next));
      consecutive = false;
    }
    return consecutive;
  }

  /** Formats the day names together with their opening times as one label. */
  public final String describe(Context ctx) {
    String text;
    if (isSingleDay()) {
      // For a single day, the first entry's name is followed by every entry's hours on separate
      // lines, for example Mon 09:00-13:00 and then 14:00-18:00 on the next line.
      text = CollectionsKt.first(hours).getDayName() + " " + CollectionsKt.joinToString(hours, "\n", "", "", -1, "...", new ContextDayLabel(ctx));
    } else if (isConsecutive()) {
      String firstName = CollectionsKt.first(hours).getDayName();
      OpeningHour last = CollectionsKt.last(hours);
      // Only the last entry's hours are shown, for example Mon - Fri 09:00-18:00.
      text = firstName + " - " + last.getDayName() + " " + last.getHoursText(ctx);
    } else {
      Iterable hourList = hours;
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(hourList, 10));
      for (OpeningHour hour : (Iterable<OpeningHour>) hourList) {
        collection.add(hour.getDayName());
      }
      // Names are joined with a bare comma, for example Mon,Wed,Fri - 10:00-16:00.
      text = CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null) + " - " + CollectionsKt.last(hours).getHoursText(ctx);
    }
    return text;
  }
}
