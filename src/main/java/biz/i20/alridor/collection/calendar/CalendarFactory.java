/*
 * Stateless singleton that builds calendar views in code: a month view, a week view and a row of
 * weekday labels. The two calendar views share one setup: full width, the same day layout,
 * in-dates for all months, out-dates to the end of the grid, and horizontal paged scrolling. They
 * differ only in max row count, six for a month and one for a week. The weekday row is a
 * horizontal LinearLayout whose labels each take an equal share of the width.
 */
package biz.i20.alridor.collection.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.util.ViewHelper;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.model.ScrollMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

public final class CalendarFactory {
    public static final CalendarFactory INSTANCE = new CalendarFactory();

    private CalendarFactory() {}

    private void addWeekdayLabels(Context ctx, LinearLayout view) {
        Locale locale = Locale.getDefault();
        // DayOfWeek.values() runs Monday to Sunday whatever the locale, so the labels always start
        // on Monday. Only their text is localized.
        DayOfWeek[] days = DayOfWeek.values();
        List<String> weekdayList = new ArrayList<>(days.length);
        for (DayOfWeek day : days) {
            weekdayList.add(day.getDisplayName(TextStyle.SHORT, locale));
        }
        // The weight sum equals the label count, seven, and each label has weight 1, so each label
        // gets a seventh of the row.
        view.setWeightSum(weekdayList.size());
        for (String label : weekdayList) {
            INSTANCE.addWeekdayLabel(ctx, label, view);
        }
    }

    private void addWeekdayLabel(Context ctx, String label, LinearLayout parent) {
        TextView textView = ViewHelper.INSTANCE.createTextView(ctx);
        // A zero width with weight 1 lets LinearLayout share out the width by weight instead of by
        // text size.
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        ));
        textView.setGravity(Gravity.CENTER);
        textView.setText(label);
        // Adds 8 dp of padding above and below the label, converted to pixels for setPadding.
        textView.setPadding(0, ViewExtensionsKt.dpToPx(8), 0, ViewExtensionsKt.dpToPx(8));
        textView.setTextColor(ContextCompat.getColor(ctx, R.color.text_dark_primary_selector));
        parent.addView(textView);
    }

    public final CalendarView createMonthView(Context ctx) {
        CalendarView calendarView = new CalendarView(ctx);
        calendarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Six rows fit any month, since a month spans at most six weeks.
        calendarView.setMaxRowCount(6);
        calendarView.setDayViewResource(R.layout.zalvero_calendar_day);
        calendarView.setInDateStyle(InDateStyle.ALL_MONTHS);
        // END_OF_GRID fills the rest of the grid after the month's last day with out-dates.
        calendarView.setOutDateStyle(OutDateStyle.END_OF_GRID);
        calendarView.setOrientation(RecyclerView.HORIZONTAL);
        calendarView.setScrollMode(ScrollMode.PAGED);
        return calendarView;
    }

    public final CalendarView createWeekView(Context ctx) {
        CalendarView calendarView = new CalendarView(ctx);
        calendarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // One row turns the same setup into a single-week strip.
        calendarView.setMaxRowCount(1);
        calendarView.setDayViewResource(R.layout.zalvero_calendar_day);
        calendarView.setInDateStyle(InDateStyle.ALL_MONTHS);
        calendarView.setOutDateStyle(OutDateStyle.END_OF_GRID);
        calendarView.setOrientation(RecyclerView.HORIZONTAL);
        calendarView.setScrollMode(ScrollMode.PAGED);
        return calendarView;
    }

    public final LinearLayout createWeekdayRow(Context ctx) {
        LinearLayout view = new LinearLayout(ctx);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        addWeekdayLabels(ctx, view);
        return view;
    }
}
