// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.model;

import org.threeten.bp.LocalDate;

/** One day cell of a month page. */
public final class CalendarDay {
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public DayOwner getOwner() {
        return owner;
    }
}
