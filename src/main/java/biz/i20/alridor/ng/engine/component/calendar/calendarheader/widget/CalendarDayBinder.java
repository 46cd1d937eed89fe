/*
 * Turns DateViewModel data into the calendar view's day cells. create builds a
 * ZalveroDayViewContainer for each cell and wires it to the click callback. bind computes a fresh
 * DateViewModel for each CalendarDay and hands it to the container along with the week-mode flag.
 * setSelectedDate swaps the selected date held here, which only affects cells bound after the
 * change.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import biz.i20.data.database.wrapper.EntityWrapper;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

public final class CalendarDayBinder implements com.kizitonwose.calendarview.ui.DayBinder<ZalveroDayViewContainer> {

    /**
     * Searched linearly on every bind; a day with no matching entry still gets a view model, with
     * no events.
     */
    private final List<DateViewModel> dateVms;
    private final boolean weekMode;
    /**
     * Highlights a cell only when its date matches the cell's date and its own isSelected flag is
     * true.
     */
    private DateViewModel selectedDate;
    private final Function1<ZalveroDayViewContainer, Unit> onDayClick;

    public CalendarDayBinder(
            List<DateViewModel> dateVms,
            boolean weekMode,
            DateViewModel selectedDate,
            Function1<? super ZalveroDayViewContainer, Unit> onDayClickListener
    ) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        Intrinsics.checkNotNullParameter(onDayClickListener, "onDayClickListener");
        this.dateVms = dateVms;
        this.weekMode = weekMode;
        this.selectedDate = selectedDate;
        this.onDayClick = (Function1<ZalveroDayViewContainer, Unit>) onDayClickListener;
    }

    /**
     * Events come from the first list entry with the same date, else from an empty list. outDate
     * is true for any day the displayed month does not own, such as trailing days of the previous
     * month shown in the grid. Example: when selectedDate has the same date as the cell but its
     * isSelected is false, the cell is still built unselected.
     */
    private DateViewModel toDateVm(CalendarDay day) {
        DateViewModel existingViewModel;
        Iterator<DateViewModel> iterator = this.dateVms.iterator();

        DateViewModel dateViewModel;
        do {
            if (!iterator.hasNext()) {
                dateViewModel = null;
                break;
            }

            dateViewModel = iterator.next();
        } while (!Intrinsics.areEqual(dateViewModel.getDate(), day.getDate()));

        existingViewModel = dateViewModel;
        LocalDate date = existingViewModel != null ? existingViewModel.getDate() : null;
        if (date == null) {
            date = day.getDate();
        }

        List<EntityWrapper> events = existingViewModel != null ? existingViewModel.getEvents() : null;
        if (events == null) {
            events = CollectionsKt.emptyList();
        }

        DayOwner owner = day.getOwner();
        boolean outDate = owner  != DayOwner.THIS_MONTH;
        boolean isSelected;
        DateViewModel selected;
        if ((selected = this.selectedDate) != null) {
            DateViewModel matchingSelected = null;
            if (Intrinsics.areEqual(selected.getDate(), day.getDate())) {
                matchingSelected = selected;
            }

            isSelected = matchingSelected != null ? matchingSelected.isSelected() : false;
        } else {
            isSelected = false;
        }

        return new DateViewModel(date, events, outDate, isSelected);
    }

    @Override
    public void bind(ZalveroDayViewContainer container, CalendarDay day) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(day, "day");
        container.bind(this.toDateVm(day), this.weekMode);
    }

    @Override
    public ZalveroDayViewContainer create(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ZalveroDayViewContainer(view, this.onDayClick);
    }

    /**
     * Only stores the value; cells already bound keep their state until the calendar binds them
     * again.
     */
    public final void setSelectedDate(DateViewModel selected) {
        this.selectedDate = selected;
    }
}
