// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.model;

/** Which months show the previous month's days before their first day. */
public enum InDateStyle {
    ALL_MONTHS
}
