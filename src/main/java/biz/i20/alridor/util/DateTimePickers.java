package biz.i20.alridor.util;

import androidx.appcompat.app.AppCompatActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import java.util.Calendar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class DateTimePickers {
  /**
   * Instance of this object.
   */
  public static final DateTimePickers instance = new DateTimePickers();

  private DateTimePickers() {
  }

  private final Calendar toCalendar(LocalDate date) {
    Calendar cal = Calendar.getInstance();
    // Calendar months are zero-based, so month 3 from the date becomes index 2.
    cal.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    return cal;
  }

  private final Calendar toCalendar(LocalDateTime dateTime) {
    Calendar cal = Calendar.getInstance();
    // Seconds are not copied, so they keep the current time's value.
    cal.set(dateTime.getYear(), dateTime.getMonthValue() - 1, dateTime.getDayOfMonth(), dateTime.getHour(), dateTime.getMinute());
    return cal;
  }

  public final Single<LocalDate> pickDate(final AppCompatActivity activity,
      LocalDateTime initialDateTime) {
    Calendar calendar = toCalendar(initialDateTime);
    // The dialog is created only on subscription, and each subscription shows a new dialog.
    Single y1 = Single.create(new SingleOnSubscribe<LocalDate>() {
      /**
       * @param source the emitter that can be used for bridging the
       *     call-back based API or generating items on demand
       */
      @Override
      public final void subscribe(SingleEmitter<LocalDate> source) {
        DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
          /**
           * @param view The view associated with this listener.
           * @param year The year that was set.
           * @param monthOfYear The month that was set (0-11) for compatibility with
           *     {@link Calendar}.
           * @param dayOfMonth The day of the month that was set.
           */
          @Override
          public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The dialog reports months 0-11; adding 1 converts back, so 0 becomes January as 1.
            source.onSuccess(LocalDate.of(year, monthOfYear + 1, dayOfMonth));
          }
        }, calendar).show(activity.getSupportFragmentManager(), "");
      }
    });
    return y1;
  }

  public final void showDatePicker(AppCompatActivity activity,
      LocalDate initialDateTime,
      final Function1<? super LocalDate, Unit> onDatePicked) {
    Calendar calendar = toCalendar(initialDateTime);
    DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
      /**
       * @param view The view associated with this listener.
       * @param year The year that was set.
       * @param monthOfYear The month that was set (0-11) for compatibility with
       *     {@link Calendar}.
       * @param dayOfMonth The day of the month that was set.
       */
      @Override
      public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
        onDatePicked.invoke(date);
      }
    }, calendar).show(activity.getSupportFragmentManager(), "");
  }

  public final Single<LocalDateTime> pickDateTime(AppCompatActivity activity, LocalDateTime initialDateTime) {
    // The time dialog opens only after a date is picked, seeded with the initial time-of-day, and
    // both are combined into one date-time.
    Single y1 = pickDate(activity, initialDateTime).flatMap(
        new io.reactivex.functions.Function<LocalDate, SingleSource<? extends LocalDateTime>>() {
          @Override
          public final SingleSource<? extends LocalDateTime> apply(final LocalDate date) {
            return DateTimePickers.instance.pickTime(activity, initialDateTime.toLocalTime()).map(
                new io.reactivex.functions.Function<LocalTime, LocalDateTime>() {
                  @Override
                  public final LocalDateTime apply(LocalTime time) {
                    return LocalDateTime.of(date, time);
                  }
                });
          }
        });
    return y1;
  }

  public final Single<LocalTime> pickTime(AppCompatActivity activity, LocalTime initialTime) {
    final int initialHour = initialTime.getHour(), initialMinute = initialTime.getMinute();
    Single y1 = Single.create(new SingleOnSubscribe<LocalTime>() {
      /**
       * @param source the emitter that can be used for bridging the
       *     call-back based API or generating items on demand
       */
      @Override
      public final void subscribe(SingleEmitter<LocalTime> source) {
        // The final true selects the 24-hour layout.
        TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
          /**
           * @param view The view associated with this listener.
           * @param hour The hour that was set.
           * @param minute The minute that was set.
           * @param second The second that was set.
           */
          @Override
          public final void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
            // The seconds the dialog reports are dropped; only hour and minute are kept.
            source.onSuccess(LocalTime.of(hour, minute));
          }
        }, initialHour, initialMinute, true).show(activity.getSupportFragmentManager(), "");
      }
    });
    return y1;
  }

  public final void showTimePicker(AppCompatActivity activity, LocalTime initialTime,
      final Function1<? super LocalTime, Unit> onTimePicked) {
    final int initialHour = initialTime.getHour(), initialMinute = initialTime.getMinute();
    TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
      /**
       * @param view The view associated with this listener.
       * @param hourOfDay The hour that was set.
       * @param minute The minute that was set.
       * @param second The second that was set.
       */
      @Override
      public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Seconds from the dialog are dropped.
        LocalTime time = LocalTime.of(hourOfDay, minute);
        onTimePicked.invoke(time);
      }
    }, initialHour, initialMinute, true).show(activity.getSupportFragmentManager(), "");
  }
}
