package biz.i20.alridor.calendar.screen;

import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroDayViewContainer;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;

import tools.LocalServer;

/** For the calendar tests: the day of a content date, and a tap on a day of the calendar's month grid. */
public final class CalendarDays {

    private CalendarDays() {
    }

    /** The local day of an entity's date (epoch seconds), as the calendar places it. */
    public static LocalDate dayOf(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The shown day cell (the calendar's day binder keeps its container on the cell) of that day, or null. */
    private static ZalveroDayViewContainer cell(View view, LocalDate day) {
        Object container = view.getTag(LayoutIds.zalvero_calendar_day);
        if (container instanceof ZalveroDayViewContainer && view.isShown()
                && day.equals(((ZalveroDayViewContainer) container).getDayVm().getDate())) {
            return (ZalveroDayViewContainer) container;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ZalveroDayViewContainer found = cell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    /** Pages the month grid to the day's month, as a swipe would, and taps the day. */
    public static void tapDay(View root, LocalDate day) throws InterruptedException {
        ZalveroCalendarView calendar = root.findViewById(ViewIds.calendar);
        calendar.getCalendarMonth().scrollToMonth(YearMonth.from(day));
        if (!LocalServer.await(() -> cell(calendar.getCalendarMonth(), day) != null)) {
            throw new AssertionError("no day " + day + " in the month grid");
        }
        cell(calendar.getCalendarMonth(), day).getBinding().day.performClick();
    }
}
