/*
 * Drives a CalendarView from a list of DateViewModels and tracks the selected day, both as a view
 * model and as an on-screen container. fillWith resolves the selection, asks the subclass for a
 * CalendarDayBinder through createDayBinder, installs it and sets the visible month range.
 * Subclasses wire that day binder's clicks to onDayClick. A click first clears the old selection,
 * then marks and records the new one and pushes it into the current day binder, and only then
 * calls the outer onClick callback.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.utils.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.CalendarDayBinder;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.DateViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public abstract class CalendarHeaderBinder {
    private final CalendarView calendarView;
    private final Function1<ZalveroDayViewContainer, Unit> onClick;
    private CalendarDayBinder dayBinder;
    /**
     * Container last marked selected; null before any click and after reset.
     */
    private ZalveroDayViewContainer selectedContainer;
    private DateViewModel selectedVm;

    public CalendarHeaderBinder(CalendarView calendarView, Function1<? super ZalveroDayViewContainer, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(calendarView, "calendarView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.calendarView = calendarView;
        this.onClick = (Function1<ZalveroDayViewContainer, Unit>) onClick;
    }

    // Calls fillWith, treating selectedVm as omitted when bit 2 of the mask is set.
    public static void fillWith$default(CalendarHeaderBinder binder, List dateVms, DateViewModel selectedVm, int mask, Object handler) {
        // A non-null last argument is rejected outright; only a null handler reaches fillWith.
        if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fillWith");
        } else {
            if((mask & 2) != 0) {
                selectedVm = null;
            }

            binder.fillWith(dateVms, selectedVm);
        }
    }

    /**
     * Forgets the selection only here; the day binder's selected date and the container's visual
     * state are left unchanged.
     */
    public final void reset() {
        this.selectedContainer = null; this.selectedVm = null;
    }

    public abstract CalendarDayBinder createDayBinder(List<DateViewModel> dateVms, DateViewModel selectedVm);

    public final CalendarView getCalendarView() {
        return this.calendarView;
    }

    /**
     * Does not scroll. It unhighlights the previously selected container and asks the calendar to
     * rebind the selected date's cell in the displayed month. onDayClick runs it before selectDay,
     * so it acts on the old selection.
     */
    public final void scrollToSelected() {
        ZalveroDayViewContainer container = this.selectedContainer;
        if(container != null) {
            container.setSelectedState(false);
        }

        DateViewModel selected = this.selectedVm;
        if(selected != null) {
            LocalDate date = selected.getDate();
            if(date != null) {
                this.calendarView.notifyDateChanged(date, DayOwner.THIS_MONTH);
            }
        }

    }

    /**
     * The first list entry flagged selected wins over the argument, and the argument, possibly
     * null, is used only when none is flagged. The range runs from 10 months before the earliest
     * date's month to 10 months after the latest's. An empty list therefore gives today's month
     * ±10, 21 months in all, with weeks starting on the default locale's first day.
     */
    public void fillWith(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        Iterator<DateViewModel> iterator = dateVms.iterator();

        DateViewModel found;
        do {
            if(!iterator.hasNext()) {
                found = null;
                break;
            }

            DateViewModel candidate = iterator.next();
            if(candidate.isSelected()) {
                found = candidate;
                break;
            }
        } while(true);

        if(found != null) {
            selectedVm = found;
        }

        this.selectedVm = selectedVm;
        // Replaces any previous day binder, so a selection set earlier through setSelectedDate
        // gives way to the newly resolved one.
        this.dayBinder = this.createDayBinder(dateVms, selectedVm);
        this.calendarView.setDayBinder(this.dayBinder);
        Collection<LocalDate> dates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dateVms, 10));
        Iterator<DateViewModel> dateIterator = dateVms.iterator();

        while(dateIterator.hasNext()) {
            DateViewModel dateVm = dateIterator.next();
            LocalDate date = dateVm.getDate();
            dates.add(date);
        }

        LocalDate minDate = (LocalDate)CollectionsKt.minOrNull(dates);
        if(minDate == null) {
            minDate = LocalDate.now();
        }

        LocalDate maxDate = (LocalDate)CollectionsKt.maxOrNull(dates);
        if(maxDate == null) {
            maxDate = LocalDate.now();
        }

        Intrinsics.checkNotNullExpressionValue(minDate, "minDate");
        YearMonth firstMonth = ExtensionsKt.getYearMonth(minDate).minusMonths(10L);
        Intrinsics.checkNotNullExpressionValue(maxDate, "maxDate");
        YearMonth lastMonth = ExtensionsKt.getYearMonth(maxDate).plusMonths(10L);
        org.threeten.bp.temporal.WeekFields weekFields = org.threeten.bp.temporal.WeekFields.of(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(weekFields, "WeekFields.of(Locale.getDefault())");
        DayOfWeek firstDayOfWeek = weekFields.getFirstDayOfWeek();
        CalendarView calendarView = this.calendarView;
        Intrinsics.checkNotNullExpressionValue(firstMonth, "firstMonth");
        Intrinsics.checkNotNullExpressionValue(lastMonth, "lastMonth");
        Intrinsics.checkNotNullExpressionValue(firstDayOfWeek, "firstDayOfWeek");
        calendarView.setup(firstMonth, lastMonth, firstDayOfWeek);
    }

    protected final DateViewModel getSelectedVm() {
        return this.selectedVm;
    }

    /**
     * Order matters: the old selection is cleared before the new one is recorded, and the outer
     * callback sees the state already updated.
     */
    protected final void onDayClick(ZalveroDayViewContainer vh) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        this.scrollToSelected();
        this.selectDay(vh);
        this.onClick.invoke(vh);
    }

    /**
     * Before the first fillWith dayBinder is null, so only the container and selectedVm are
     * updated.
     */
    public final void selectDay(ZalveroDayViewContainer dayVh) {
        Intrinsics.checkNotNullParameter(dayVh, "dayVh");
        dayVh.setSelectedState(true);
        this.selectedContainer = dayVh;
        DateViewModel selected = this.selectedVm = dayVh.getDayVm();
        CalendarDayBinder binder = this.dayBinder;
        if(binder != null) {
            binder.setSelectedDate(selected);
        }

    }
}
