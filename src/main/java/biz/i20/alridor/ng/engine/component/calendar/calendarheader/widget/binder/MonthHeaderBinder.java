package biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.binder;

import java.util.List;

import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.CalendarDayBinder;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.DateViewModel;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

import n.d.a.g_2;
import n.d.a.q_2;

/**
 * Header showing whole months; days are bound in month mode, not week mode.
 */
public final class MonthHeaderBinder extends CalendarHeaderBinder {
    public MonthHeaderBinder(f.k.a.a calendarView, l_2<? super ZalveroDayViewContainer, a0> onClick) {
        super(calendarView, onClick);
        kotlin.h0.d.l_2.g(calendarView, "calendarView");
        kotlin.h0.d.l_2.g(onClick, "onClick");
    }

    @Override
    public CalendarDayBinder createDayBinder(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        kotlin.h0.d.l_2.g(dateVms, "dateVms");
        final class InnerClickRef extends k_2 implements l_2 {
            InnerClickRef(MonthHeaderBinder binder) {
                super(1, binder, MonthHeaderBinder.class, "onInnerClick", "onInnerClick(Lbiz/i20/alridor/ng/engine/component/calendar/calendarheader/widget/ZalveroDayViewContainer;)V", 0);
            }

            @Override
            public Object l(Object o) {
                this.onInnerClick((ZalveroDayViewContainer)o);
                return a0.a;
            }

            public final void onInnerClick(ZalveroDayViewContainer p1) {
                kotlin.h0.d.l_2.g(p1, "p1");
                ((MonthHeaderBinder)this.g).onDayClick(p1);
            }
        }

        // The false flag binds cells in month mode; clicks route back through the base onDayClick.
        return new CalendarDayBinder(dateVms, false, selectedVm, new InnerClickRef(this));
    }

    @Override
    public void fillWith(List<DateViewModel> dateVms, DateViewModel selectedVm) {
        kotlin.h0.d.l_2.g(dateVms, "dateVms");
        // The base call settles the selection first, so the month scrolled to below reflects a
        // selected entry in the list over the argument.
        super.fillWith(dateVms, selectedVm);
        DateViewModel selected = this.getSelectedVm();
        q_2 month = null;
        if(selected != null) {
            g_2 date = selected.getDate();
            if(date != null) {
                month = f.k.a.d.a.c(date);
            }
        }

        // With no selection the view scrolls to the current month.
        if(month == null) {
            month = q_2.U();
        }

        f.k.a.a calendarView = this.getCalendarView();
        kotlin.h0.d.l_2.f(month, "month");
        calendarView.O1(month);
    }

}
