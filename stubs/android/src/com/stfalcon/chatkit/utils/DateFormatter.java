// Stand-in for the ChatKit chat UI library (not served by Maven): written from this app's callers.
package com.stfalcon.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates for message rows and headers. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** Formats with a SimpleDateFormat pattern; an empty result for a null date or pattern. */
    public static String format(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A caller's own way to write a date. */
    public interface Formatter {
        String format(Date date);
    }
}
