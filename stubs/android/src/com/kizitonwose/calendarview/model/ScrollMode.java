// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.model;

/** How the calendar scrolls: PAGED snaps to one month page at a time. */
public enum ScrollMode {
    PAGED
}
