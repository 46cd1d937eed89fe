/*
 * Month-mode variant of the calendar header. Its day binders render cells with week mode off and
 * send each cell click through the base class's onDayClick. After filling, it scrolls the calendar
 * to the month of the selected date, or to the current month when nothing is selected.
 */
package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.utils.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.CalendarDayBinder;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.DateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public final class MonthHeaderBinder extends CalendarHeaderBinder {
    public MonthHeaderBinder(CalendarView calendarView, Function1<? super ZalveroDayViewContainer, Unit> onClick) {
        super(calendarView, onClick);
        Intrinsics.checkNotNullParameter(calendarView, "calendarView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
    }

    @Override
    public CalendarDayBinder createDayBinder(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        // Function object with this binder as receiver; invoking it with a container forwards to
        // onDayClick and returns Unit.
        final class InnerClickRef extends FunctionReferenceImpl implements Function1 {
            InnerClickRef(MonthHeaderBinder binder) {
                super(1, binder, MonthHeaderBinder.class, "onInnerClick", "onInnerClick(Lbiz/i20/alridor/ng/engine/component/calendar/calendarheader/widget/ZalveroDayViewContainer;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                this.onInnerClick((ZalveroDayViewContainer)o);
                return Unit.INSTANCE;
            }

            public final void onInnerClick(ZalveroDayViewContainer day) {
                Intrinsics.checkNotNullParameter(day, "day");
                ((MonthHeaderBinder)this.receiver).onDayClick(day);
            }
        }

        // false turns week mode off for every bound cell.
        return new CalendarDayBinder(dateVms, false, selectedVm, new InnerClickRef(this));
    }

    @Override
    public void fillWith(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        Intrinsics.checkNotNullParameter(dateVms, "dateVms");
        // Must run first: it resolves the selected view model read just below and configures the
        // calendar's month range.
        super.fillWith(dateVms, selectedVm);
        DateViewModel selected = this.getSelectedVm();
        YearMonth month = null;
        if(selected != null) {
            LocalDate date = selected.getDate();
            if(date != null) {
                // Only the month of the selected date is kept, so every day in that month scrolls
                // to the same place.
                month = ExtensionsKt.getYearMonth(date);
            }
        }

        // No selection means the current month; after an empty list this is the middle of the
        // 21-month range the base class set up.
        if(month == null) {
            month = YearMonth.now();
        }

        CalendarView calendarView = this.getCalendarView();
        Intrinsics.checkNotNullExpressionValue(month, "month");
        calendarView.scrollToMonth(month);
    }

}
