/*
 * Models one day's opening interval, keyed by a lowercase English day name, with start and end
 * times kept as text. A null start time means the day is closed. Hours sort by their position in a
 * Monday-first week and then by parsed start time, and isAdjacentTo reports neighbouring days in
 * that same order. The localized short day name is computed from java.util.Calendar on the first
 * getDayName call and then cached. getHoursText needs a Context only for the closed-day string.
 */
package app.map.hours;

import android.content.Context;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.res.StringIds;

public final class OpeningHour implements Comparable<OpeningHour> {
  private static final List<String> WEEK_DAYS =
      CollectionsKt.listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
  /**
   * Maps day names to java.util.Calendar DAY_OF_WEEK values, where Sunday is 1 and Saturday is 7.
   */
  private static final Map<String, Integer> DAY_NUMBERS =
      MapsKt.mapOf(
          TuplesKt.to("monday", 2),
          TuplesKt.to("tuesday", 3),
          TuplesKt.to("wednesday", 4),
          TuplesKt.to("thursday", 5),
          TuplesKt.to("friday", 6),
          TuplesKt.to("saturday", 7),
          TuplesKt.to("sunday", 1));
  private final String day;
  /**
   * Used only in equals, hashCode and toString; ordering, adjacency and naming all go through day
   * instead.
   */
  private final int calendarDay;
  private final String startTime;
  private final String endTime;
  /**
   * Holds the lazily computed localized day name; the loader closes over this instance.
   */
  private final Lazy dayName;

  public OpeningHour(String day, int calendarDay, String startTime, String endTime) {
    this.day = day;
    this.calendarDay = calendarDay;
    this.startTime = startTime;
    this.endTime = endTime;
    final class DayNameLoader extends Lambda<String> implements Function0<String> {
      DayNameLoader() {
        super(0);
      }

      @Override
      public final String invoke() {
        return dayNameOf(OpeningHour.this);
      }
    }
    dayName = LazyKt.lazy(new DayNameLoader());
  }

  public static final String dayNameOf(OpeningHour hour) {
    return hour.computeDayName();
  }

  /**
   * Puts closed days (null start) after open ones. Two nulls compare equal, a null on this side
   * gives 1, and a null only on the other side gives -1.
   */
  private final int compareTimes(OpeningHour other) {
    String thisStart = this.startTime;
    String otherStart = other.startTime;
    int result;
    if (thisStart == null && otherStart == null) {
      result = 0;
    } else if (thisStart == null) {
      result = 1;
    } else {
      if (otherStart != null) {
        // Both times are parsed with threetenbp LocalTime, so they must be in ISO form such as
        // 09:00; for example 09:00 against 18:30 gives a negative result.
        return org.threeten.bp.LocalTime.parse(thisStart).compareTo(org.threeten.bp.LocalTime.parse(otherStart));
      }
      result = -1;
    }
    return result;
  }

  /**
   * Returns an empty string when day is not one of the seven known names, or when Calendar gives
   * no display name.
   */
  private final String computeDayName() {
    Integer dayNumber = DAY_NUMBERS.get(day);
    String name = "";
    if (dayNumber != null) {
      Calendar calendar = Calendar.getInstance();
      // Field 7 is Calendar.DAY_OF_WEEK, so a value of 2 moves the calendar to Monday of the
      // current week.
      calendar.set(7, dayNumber.intValue());
      // Style 1 is Calendar.SHORT, so the result is the abbreviated name in the default locale,
      // such as Mon in English.
      String displayName = calendar.getDisplayName(7, 1, Locale.getDefault());
      if (displayName != null) {
        name = displayName;
      }
    }
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof OpeningHour) {
        OpeningHour other = (OpeningHour) o;
        if (Intrinsics.areEqual(day, other.day) && calendarDay == other.calendarDay && Intrinsics.areEqual(startTime, other.startTime) && Intrinsics.areEqual(endTime, other.endTime)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String day = this.day;
    // Folds day, calendarDay, startTime and endTime in that order with multiplier 31, with null
    // strings counting as 0.
    int hash = ((day != null ? day.hashCode() : 0) * 31 + this.calendarDay) * 31;
    String start = this.startTime;
    int hash2 = (hash + (start != null ? start.hashCode() : 0)) * 31;
    String end = this.endTime;
    return hash2 + (end != null ? end.hashCode() : 0);
  }

  @Override
  public int compareTo(OpeningHour other) {
    List<String> days = WEEK_DAYS;
    int dayIndex = days.indexOf(day);
    int otherDayIndex = days.indexOf(other.day);
    // On the same day, start time decides. Otherwise the difference of Monday-first indices
    // decides; for example monday (0) against friday (4) gives -4. An unknown day indexes as -1
    // and so sorts first.
    return dayIndex == otherDayIndex ? compareTimes(other) : dayIndex - otherDayIndex;
  }

  public final boolean isAdjacentTo(OpeningHour other) {
    List<String> days = WEEK_DAYS;
    int dayIndex = days.indexOf(day);
    int otherDayIndex = days.indexOf(other.day);
    // Two days are adjacent only when their indices differ by exactly 1, with no wrap-around, so
    // sunday (6) and monday (0) are not adjacent. An unknown day (-1) still counts as adjacent to
    // monday (0), because only one of the two indices has to be valid.
    return (dayIndex >= 0 || otherDayIndex >= 0) && Math.abs(dayIndex - otherDayIndex) == 1;
  }

  public final String getDay() {
    return day;
  }

  public final String getDayName() {
    return (String) dayName.getValue();
  }

  /**
   * Only the start time is checked; endTime plays no part in this test.
   */
  public final boolean isDayOff() {
    return startTime == null;
  }

  /**
   * Open days render as start-end, for example 09:00-18:00.
   */
  public final String getHoursText(Context ctx) {
    String string;
    if (isDayOff()) {
      string = ctx.getString(StringIds.day_off);
    } else {
      string = startTime + "-" + endTime;
    }
    return string;
  }

  @Override
  public String toString() {
    return "GeoMapOpeningHours(day=" + day + ", calendarDay=" + calendarDay + ", startTime=" + startTime + ", endTime=" + endTime + ")";
  }
}
