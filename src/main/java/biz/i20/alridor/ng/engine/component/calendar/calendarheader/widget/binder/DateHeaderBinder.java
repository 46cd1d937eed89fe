/*
 * Week-mode variant of the calendar header. Its day binders render cells in week mode and route
 * each cell click back through the base class's onDayClick. After filling, it scrolls the calendar
 * to the selected date, or to today when nothing is selected.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.DayOwner;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.CalendarDayBinder;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.DateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalDate;

public final class DateHeaderBinder extends CalendarHeaderBinder {
    public DateHeaderBinder(CalendarView calendarView, Function1<? super ZalveroDayViewContainer, Unit> onClick) {
        super(calendarView, onClick);
        Intrinsics.checkNotNullParameter(calendarView, "calendarView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
    }

    @Override
    public CalendarDayBinder createDayBinder(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        // Function object bound to this binder as receiver; invoking it with a container forwards
        // to onDayClick and returns Unit.
        final class InnerClickRef extends FunctionReferenceImpl implements Function1 {
            InnerClickRef(DateHeaderBinder binder) {
                super(1, binder, DateHeaderBinder.class, "onInnerClick", "onInnerClick(Lbiz/i20/alridor/ng/engine/component/calendar/calendarheader/widget/ZalveroDayViewContainer;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                this.onInnerClick((ZalveroDayViewContainer)o);
                return Unit.INSTANCE;
            }

            public final void onInnerClick(ZalveroDayViewContainer day) {
                Intrinsics.checkNotNullParameter(day, "day");
                ((DateHeaderBinder)this.receiver).onDayClick(day);
            }
        }

        // true selects week mode for every bound cell.
        return new CalendarDayBinder(dateVms, true, selectedVm, new InnerClickRef(this));
    }

    @Override
    public void fillWith(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        // Runs first because it resolves the selection read below and configures the calendar's
        // range.
        super.fillWith(dateVms, selectedVm);
        DateViewModel selected = this.getSelectedVm();
        LocalDate date = null;
        if(selected != null) {
            LocalDate selectedDate = selected.getDate();
            if(selectedDate != null) {
                date = selectedDate;
            }
        }

        // With no selection it falls back to today; after an empty list, today's month sits inside
        // the range the base class set up.
        if(date == null) {
            date = LocalDate.now();
        }

        CalendarView calendarView = this.getCalendarView();
        Intrinsics.checkNotNullExpressionValue(date, "date");
        // Targets the day within the displayed month, the same THIS_MONTH owner the base class
        // uses when notifying changes.
        calendarView.scrollToDate(date, DayOwner.THIS_MONTH);
    }
}
