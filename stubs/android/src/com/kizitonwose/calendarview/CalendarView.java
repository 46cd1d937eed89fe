// Stand-in for the kizitonwose CalendarView library (not served by Maven): written from this app's callers.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.model.ScrollMode;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A scrolling month calendar: each page holds up to maxRowCount weeks of one month, seven day cells
 * a week, each inflated from the day view resource and filled by the day binder.
 */
public class CalendarView extends RecyclerView {
    private final List<CalendarMonth> months = new ArrayList<>();
    private int maxRowCount = 6;
    private int dayViewResource;
    private InDateStyle inDateStyle = InDateStyle.ALL_MONTHS;
    private OutDateStyle outDateStyle = OutDateStyle.END_OF_GRID;
    /**
     * The library's default orientation is vertical; this stub starts horizontal.
     */
    private int orientation = HORIZONTAL;
    private PagerSnapHelper snapHelper;
    private DayBinder<ViewContainer> dayBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private CalendarMonth reportedMonth;
    private int dayHeight;

    public CalendarView(Context context) {
        super(context);
        setAdapter(new PageAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    reportMonth();
                }
            }
        });
    }

    /**
     * Any value is stored here and used only by the next setup() and by pages created after it;
     * the library accepts only 1 to 6 and lays the months out again at once.
     */
    public void setMaxRowCount(int maxRowCount) {
        this.maxRowCount = maxRowCount;
    }

    public void setDayViewResource(int dayViewResource) {
        this.dayViewResource = dayViewResource;
    }

    /**
     * Stored only: months already laid out keep their in-dates until setup() runs again, whereas
     * the library lays them out again when this changes.
     */
    public void setInDateStyle(InDateStyle inDateStyle) {
        this.inDateStyle = inDateStyle;
    }

    /**
     * Stored only, like the in-date style: it applies from the next setup().
     */
    public void setOutDateStyle(OutDateStyle outDateStyle) {
        this.outDateStyle = outDateStyle;
    }

    /**
     * The new orientation reaches the layout manager only through the next setup(); the library
     * applies it to the current layout manager at once.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Only PAGED attaches a snap helper, and nothing detaches it; the library's CONTINUOUS mode,
     * which scrolls freely, has no value in this stub's enum.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        if (scrollMode == ScrollMode.PAGED && snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
    }

    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<? extends ViewContainer> dayBinder) {
        this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
        getAdapter().notifyDataSetChanged();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /** The height of a day cell: cells are square, a seventh of the width. */
    public int getDayHeight() {
        return dayHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        dayHeight = MeasureSpec.getSize(widthSpec) / 7;
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Lays out the months from startMonth to endMonth, weeks starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            List<List<CalendarDay>> weeks = weeksOf(month, firstDayOfWeek);
            for (int page = 0; page * maxRowCount < weeks.size(); page++) {
                List<List<CalendarDay>> pageWeeks = new ArrayList<>(
                        weeks.subList(page * maxRowCount, Math.min(weeks.size(), (page + 1) * maxRowCount)));
                months.add(new CalendarMonth(month, pageWeeks, page));
            }
        }
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        getAdapter().notifyDataSetChanged();
        reportedMonth = null;
        post(this::reportMonth);
    }

    private List<List<CalendarDay>> weeksOf(YearMonth month, DayOfWeek firstDayOfWeek) {
        LocalDate first = month.atDay(1);
        int leading = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate day = inDateStyle == InDateStyle.ALL_MONTHS ? first.minusDays(leading) : first;
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!day.isAfter(month.atEndOfMonth())) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                week.add(new CalendarDay(day, ownerOf(day, month)));
            }
            weeks.add(week);
        }
        // END_OF_GRID: the last page gets as many weeks as every other page.
        while (outDateStyle == OutDateStyle.END_OF_GRID && weeks.size() % maxRowCount != 0) {
            List<CalendarDay> week = new ArrayList<>(7);
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                week.add(new CalendarDay(day, DayOwner.NEXT_MONTH));
            }
            weeks.add(week);
        }
        return weeks;
    }

    private static DayOwner ownerOf(LocalDate day, YearMonth month) {
        int compare = YearMonth.from(day).compareTo(month);
        return compare < 0 ? DayOwner.PREVIOUS_MONTH : compare > 0 ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
    }

    public void notifyDateChanged(LocalDate date) {
        notifyDateChanged(date, DayOwner.THIS_MONTH);
    }

    /** Binds the day again on every page that shows it. */
    public void notifyDateChanged(LocalDate date, DayOwner owner) {
        for (int i = 0; i < months.size(); i++) {
            if (contains(months.get(i), date, owner)) {
                getAdapter().notifyItemChanged(i);
            }
        }
    }

    public void scrollToDate(LocalDate date, DayOwner owner) {
        for (int i = 0; i < months.size(); i++) {
            if (contains(months.get(i), date, owner)) {
                scrollToPage(i);
                return;
            }
        }
    }

    public void scrollToMonth(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) {
                scrollToPage(i);
                return;
            }
        }
    }

    private void scrollToPage(int position) {
        scrollToPosition(position);
        post(this::reportMonth);
    }

    private static boolean contains(CalendarMonth month, LocalDate date, DayOwner owner) {
        for (List<CalendarDay> week : month.getWeekDays()) {
            for (CalendarDay day : week) {
                if (day.getOwner() == owner && day.getDate().equals(date)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void reportMonth() {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = manager.findFirstVisibleItemPosition();
        }
        if (position == NO_POSITION || position >= months.size()) {
            return;
        }
        CalendarMonth month = months.get(position);
        if (month != reportedMonth) {
            reportedMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    /** Each page: a vertical list of week rows, each row seven cells holding a day view. */
    private final class PageAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            for (int row = 0; row < maxRowCount; row++) {
                LinearLayout week = new LinearLayout(parent.getContext());
                week.setOrientation(LinearLayout.HORIZONTAL);
                for (int column = 0; column < 7; column++) {
                    FrameLayout cell = new FrameLayout(parent.getContext());
                    cell.addView(inflater.inflate(dayViewResource, cell, false));
                    week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                page.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            List<List<CalendarDay>> weeks = months.get(position).getWeekDays();
            LinearLayout page = (LinearLayout) holder.itemView;
            for (int row = 0; row < page.getChildCount(); row++) {
                LinearLayout week = (LinearLayout) page.getChildAt(row);
                week.setVisibility(row < weeks.size() ? VISIBLE : GONE);
                if (row >= weeks.size()) {
                    continue;
                }
                for (int column = 0; column < 7; column++) {
                    FrameLayout cell = (FrameLayout) week.getChildAt(column);
                    if (dayHeight > 0) {
                        cell.getLayoutParams().height = dayHeight;
                    }
                    View dayView = cell.getChildAt(0);
                    if (dayBinder == null) {
                        continue;
                    }
                    ViewContainer container = (ViewContainer) dayView.getTag(dayViewResource);
                    if (container == null) {
                        container = dayBinder.create(dayView);
                        dayView.setTag(dayViewResource, container);
                    }
                    dayBinder.bind(container, weeks.get(row).get(column));
                }
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
