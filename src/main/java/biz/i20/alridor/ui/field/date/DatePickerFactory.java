/*
 * Builds a dark-themed date picker dialog that opens on a given date and reports the chosen day
 * back as a LocalDate. The single shared instance turns the start date into a calendar at local
 * midnight in the system default zone, and the dialog's listener turns the picked year, month and
 * day back into a date for the caller.
 */
package biz.i20.alridor.ui.field.date;

import androidx.annotation.NonNull;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import biz.i20.alridor.registry.ThemeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class DatePickerFactory {

    public static final DatePickerFactory instance = new DatePickerFactory();

    private DatePickerFactory() {
    }

    public final DatePickerDialog createDialog(final LocalDate initialDate, @NonNull final Function1<? super LocalDate, Unit> onDateSelected) {
        // Midnight in the default zone pins the calendar to the start of the given day, so the
        // dialog opens on that day whatever the current time.
        GregorianCalendar c = DateTimeUtils.toGregorianCalendar(ZonedDateTime.of(initialDate, LocalTime.MIDNIGHT, ZoneId.systemDefault()));
        final TimeZone zoned = TimeZone.getDefault();
        // Setting the default zone again keeps the calendar in the same zone as the midnight
        // conversion above.
        c.setTimeZone(zoned);

        final DatePickerDialog picker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            // The picker's month is zero-based
            final LocalDate date = LocalDate.of(year, monthOfYear+1, dayOfMonth);
            // The caller gets the one-based date, e.g. a picked month index 11 arrives as month
            // 12.
            onDateSelected.invoke(date);
        }, c);

        picker.setThemeDark(true);
        // The accent color is read from the current theme's default element tint each time a
        // dialog is built.
        picker.setAccentColor(ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
        picker.setVersion(DatePickerDialog.Version.VERSION_2);

        return picker;
    }
}
