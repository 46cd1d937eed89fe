package biz.i20.alridor.calendar.screen;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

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

    /** Pages the month grid to the day's month, as a swipe would, and taps the day. */
    public static void tapDay(View root, LocalDate day) throws InterruptedException {
        ZalveroCalendarView calendar = root.findViewById(ViewIds.calendar);
        calendar.getCalendarMonth().scrollToMonth(YearMonth.from(day));
        String text = String.valueOf(day.getDayOfMonth());
        if (!LocalServer.await(() -> LocalServer.shown(calendar.getCalendarMonth(), TextView.class, text) != null)) {
            throw new AssertionError("no day " + day + " in the month grid");
        }
        LocalServer.shown(calendar.getCalendarMonth(), TextView.class, text).performClick();
    }
}
