// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.model;

/** How far the next month's days fill a month's last rows. */
public enum OutDateStyle {
    END_OF_GRID
}
