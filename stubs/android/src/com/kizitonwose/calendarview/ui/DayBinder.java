// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/** Makes a container for a day cell's view and fills it with a day. */
public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
