// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.model;

/** Whose month a day cell belongs to. */
public enum DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
