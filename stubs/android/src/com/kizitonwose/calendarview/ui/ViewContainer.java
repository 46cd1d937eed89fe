// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/** Holds the views of one day cell. */
public abstract class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }
}
