package biz.i20.alridor.util;

import androidx.appcompat.app.AppCompatActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import g.d.b0;
import g.d.c0;
import g.d.y;
import g.d.z;
import java.util.Calendar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import n.d.a.g_2;
import n.d.a.h_2;
import n.d.a.i_2;

public final class DateTimePickers {
  /**
   * Instance of this object.
   */
  public static final DateTimePickers instance = new DateTimePickers();

  private DateTimePickers() {
  }

  private final Calendar toCalendar(g_2 date) {
    Calendar cal = Calendar.getInstance();
    // Calendar months are zero-based, so month 3 from the date becomes index 2.
    cal.set(date.n0(), date.l0() - 1, date.f0());
    return cal;
  }

  private final Calendar toCalendar(h_2 dateTime) {
    Calendar cal = Calendar.getInstance();
    // Seconds are not copied, so they keep the current time's value.
    cal.set(dateTime.m0(), dateTime.i0() - 1, dateTime.c0(), dateTime.e0(), dateTime.f0());
    return cal;
  }

  public final y<g_2> pickDate(final AppCompatActivity activity,
      h_2 initialDateTime) {
    Calendar calendar = toCalendar(initialDateTime);
    // The dialog is created only on subscription, and each subscription shows a new dialog.
    y y1 = y.e(new b0<g_2>() {
      /**
       * @param source the emitter that can be used for bridging the
       *     call-back based API or generating items on demand
       */
      @Override
      public final void a(z<g_2> source) {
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
            source.b(g_2.z0(year, monthOfYear + 1, dayOfMonth));
          }
        }, calendar).show(activity.getSupportFragmentManager(), "");
      }
    });
    return y1;
  }

  public final void showDatePicker(AppCompatActivity activity,
      g_2 initialDateTime,
      final Function1<? super g_2, Unit> onDatePicked) {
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
        g_2 date = g_2.z0(year, monthOfYear + 1, dayOfMonth);
        onDatePicked.invoke(date);
      }
    }, calendar).show(activity.getSupportFragmentManager(), "");
  }

  public final y<h_2> pickDateTime(AppCompatActivity activity, h_2 initialDateTime) {
    // The time dialog opens only after a date is picked, seeded with the initial time-of-day, and
    // both are combined into one date-time.
    y y1 = pickDate(activity, initialDateTime).n(
        new g.d.h0.g_2<g_2, c0<? extends h_2>>() {
          @Override
          public final c0<? extends h_2> f(final g_2 date) {
            return DateTimePickers.instance.pickTime(activity, initialDateTime.U()).v(
                new g.d.h0.g_2<i_2, h_2>() {
                  @Override
                  public final h_2 f(i_2 time) {
                    return h_2.w0(date, time);
                  }
                });
          }
        });
    return y1;
  }

  public final y<i_2> pickTime(AppCompatActivity activity, i_2 initialTime) {
    final int initialHour = initialTime.N(), initialMinute = initialTime.O();
    y y1 = y.e(new b0<i_2>() {
      /**
       * @param source the emitter that can be used for bridging the
       *     call-back based API or generating items on demand
       */
      @Override
      public final void a(z<i_2> source) {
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
            source.b(i_2.a0(hour, minute));
          }
        }, initialHour, initialMinute, true).show(activity.getSupportFragmentManager(), "");
      }
    });
    return y1;
  }

  public final void showTimePicker(AppCompatActivity activity, i_2 initialTime,
      final Function1<? super i_2, Unit> onTimePicked) {
    final int initialHour = initialTime.N(), initialMinute = initialTime.O();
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
        i_2 time = i_2.a0(hourOfDay, minute);
        onTimePicked.invoke(time);
      }
    }, initialHour, initialMinute, true).show(activity.getSupportFragmentManager(), "");
  }
}
