/*
 * Date helpers that convert between java.util.Date, epoch values and ThreeTen date types, and
 * check a date against the device clock (today, yesterday, tomorrow, another year, expired). Every
 * conversion and every "now" here uses the system default time zone, so the same Date can fall on
 * a different day after the zone changes.
 */
package biz.i20.alridor.util.extensions;

import java.util.Date;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class DateUtilsKt {
  /**
   * Only the year is compared, so any date in the current year gives false, including future ones.
   */
  public static final boolean isAnotherYear(LocalDate date) {
    LocalDate now = LocalDate.now();
    int year = now.getYear();
    return date.getYear() != year;
  }

  /**
   * Uses a strict comparison, so a dateTime equal to now is not yet expired.
   */
  public static final boolean isExpired(LocalDateTime dateTime) {
    return LocalDateTime.now().isAfter(dateTime);
  }

  /**
   * Converts the epoch millis into the default zone first, then matches year and day-of-year. Both
   * fields are needed because day 45 exists in every year.
   */
  public static final boolean isToday(Date date) {
    ZonedDateTime zonedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    ZonedDateTime zonedNow = ZonedDateTime.now();

    return zonedDate.getYear() == zonedNow.getYear()
        && zonedDate.getDayOfYear() == zonedNow.getDayOfYear();
  }

  public static final boolean isToday(LocalDate date) {
    return date.equals(LocalDate.now());
  }

  public static final boolean isTomorrow(LocalDate date) {
    return date.equals(LocalDate.now().plusDays(1L));
  }

  /**
   * Subtracting a day from the local date handles year boundaries: on 1 January the expected date
   * is 31 December of the previous year.
   */
  public static final boolean isYesterday(Date date) {
    ZonedDateTime zonedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
    ZonedDateTime zonedNow = ZonedDateTime.now();

    return zonedDate.toLocalDate().equals(zonedNow.toLocalDate().minusDays(1L));
  }

  public static final boolean isYesterday(LocalDate date) {
    return date.equals(LocalDate.now().minusDays(1L));
  }

  public static final LocalDateTime localDateTimeOfMillis(long milliseconds) {
    return LocalDateTime.ofInstant(Instant.ofEpochSecond(milliseconds), ZoneId.systemDefault());
  }

  public static final ZonedDateTime zonedDateTimeFromMillis(long milliseconds) {
    return ZonedDateTime.ofInstant(Instant.ofEpochSecond(milliseconds), ZoneId.systemDefault());
  }

  /**
   * Takes midnight of the date in the default zone. On a day where midnight falls in a
   * daylight-saving gap, ZonedDateTime moves it forward to the first valid time.
   */
  public static final Date toDate(LocalDate date) {
    return new Date(date.atTime(0, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  public static final LocalDate toLocalDate(Date date) {
    return toLocalDateTime(date).toLocalDate();
  }

  public static final LocalDateTime toLocalDateTime(Date date) {
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
  }

  public static final ZonedDateTime millisToZonedDateTime(long milliseconds) {
    return zonedDateTimeFromMillis(milliseconds);
  }
}
