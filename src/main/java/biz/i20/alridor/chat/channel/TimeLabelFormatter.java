/*
 * Singleton that picks a date pattern depending on whether a date falls on the current day.
 */
package biz.i20.alridor.chat.channel;

import java.util.Date;

import biz.i20.alridor.util.extensions.DateUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

public final class TimeLabelFormatter {
    public static final TimeLabelFormatter INSTANCE;

    static {
        TimeLabelFormatter instance = new TimeLabelFormatter();
        INSTANCE = instance;
    }

    private TimeLabelFormatter() {
    }

    // Today's dates show the time only, older ones the day and month
    public final String format(Date date) {
        // Returns the pattern string itself, not formatted text. The date is converted to a
        // LocalDate and compared with LocalDate.now().
        Intrinsics.checkNotNullParameter(date, "date");
        return Intrinsics.areEqual(DateUtilsKt.toLocalDate(date), LocalDate.now()) ? "HH:mm" : "dd MMM";
    }
}
