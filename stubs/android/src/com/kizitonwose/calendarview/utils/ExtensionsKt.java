// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.utils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public final class ExtensionsKt {
    private ExtensionsKt() {
    }

    public static YearMonth getYearMonth(LocalDate date) {
        return YearMonth.of(date.getYear(), date.getMonth());
    }
}
