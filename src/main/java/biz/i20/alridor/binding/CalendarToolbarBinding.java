/*
 * Declares the view handles of a calendar toolbar layout: a collapsing toolbar, a calendar view
 * and a toolbar. A subclass passes them to the constructor and implements setViewModel, and the
 * handles stay fixed for the binding's lifetime.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CalendarToolbarBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ZalveroCalendarView calendar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The calendarView argument is stored in the calendar field, and the other two keep their
     * names.
     */
    protected CalendarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ZalveroCalendarView calendarView, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendarView;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable biz.i20.alridor.collection.calendar.CalendarComponent viewModel);
}
