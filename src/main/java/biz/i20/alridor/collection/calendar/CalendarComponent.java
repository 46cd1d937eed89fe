/*
 * Collection component that shows its entities in a calendar header and reacts to the calendar's
 * scrolling and selection. createView inflates the binding. onViewCreated then wires the
 * calendar's month-scroll, date-select and week-mode-height callbacks to handlers that set the top
 * bar title, forward the date to an optional listener, and resize the calendar and toolbar. Each
 * data flow pass builds one view model per event date plus today, then continues the parent chain.
 * Since binding is set only in createView, every method that touches it needs createView to have
 * run first.
 */
package biz.i20.alridor.collection.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.calendar.events.EventMatcher;

import biz.alridor.ids.R;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.binding.CalendarToolbarBinding;
import biz.i20.alridor.collection.flow.EntityFilter;
import biz.i20.alridor.collection.flow.FlaggedEntityFilter;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ng.engine.component.calendar.calendarheader.widget.DateViewModel;
import biz.i20.alridor.util.extensions.DateUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.Completable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public final class CalendarComponent extends CollectionFlowComponent {
    private CalendarToolbarBinding binding;
    /**
     * Optional; while it is null, date selections are ignored.
     */
    private Function1<? super LocalDate, Unit> dateListener;

    public CalendarComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    private void onDateSelected(LocalDate date) {
        Function1<? super LocalDate, Unit> listener = dateListener;
        if (listener != null) {
            listener.invoke(date);
        }
    }

    private void onMonthScroll(YearMonth month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, month.getYear());
        // java.util.Calendar months start at 0, so month value 3 is set as 2. Day 1 keeps the date
        // inside the requested month.
        calendar.set(Calendar.MONTH, month.getMonthValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date date = new Date(calendar.getTimeInMillis());
        // The LLLL pattern gives the standalone full month name in the default locale. capitalize
        // raises its first letter, since some locales give month names in lower case.
        String monthStringLong = new SimpleDateFormat("LLLL", Locale.getDefault()).format(date);
        String title = StringsKt.capitalize(monthStringLong) + " " + month.getYear();
        // The presenter may have no top bar, and then the title is dropped.
        TopBarComponent topBar = findPresenter().getTopBar();
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    /**
     * The height argument sizes only the toolbar. The calendar is always six day rows plus the
     * week container, enough for the largest month grid.
     */
    private void onWeekModeHeightDefined(int height) {
        Resources resources = BindingExtensionsKt.getContext(binding).getResources();
        FrameLayout calendarView = binding.calendar;
        ViewGroup.LayoutParams calendarLayoutParams = calendarView.getLayoutParams();
        // Example: with a day height of 40 px and a week container of 48 px, this is 6 × 40 + 48 =
        // 288 px.
        calendarLayoutParams.height = 6 * binding.calendar.getCalendarMonth().getDayHeight()
                + resources.getDimensionPixelSize(R.dimen.week_container_height);
        calendarView.setLayoutParams(calendarLayoutParams);

        ViewGroup toolbar = binding.toolbar;
        ViewGroup.LayoutParams toolbarLayoutParams = toolbar.getLayoutParams();
        // The params are set again after the height changes so the view picks up the new size.
        toolbarLayoutParams.height = height;
        toolbar.setLayoutParams(toolbarLayoutParams);
    }

    @Override
    protected Completable proceedDataFlowChain(List<EntityWrapper> entities) {
        // Event dates plus today, without duplicates
        List<LocalDate> eventDates = CollectionsKt.distinct(
                CollectionsKt.plus(EventMatcher.instance.collectDates(getViewComponentObject().getEntities()), LocalDate.now()));
        // Dates come from the component object's entities, while matches are taken from the
        // entities argument, so a date, including today, can get an empty list.
        List<DateViewModel> dateModels = new ArrayList<>(eventDates.size());
        for (LocalDate date : eventDates) {
            // Every date scans every entity, so the work grows as dates times entities.
            List<EntityWrapper> dateEntities = new ArrayList<>();
            for (EntityWrapper entity : entities) {
                if (EventMatcher.instance.matchesDate(entity, date)) {
                    dateEntities.add(entity);
                }
            }
            boolean isToday = DateUtilsKt.isToday(date);
            dateModels.add(new DateViewModel(date, dateEntities, false, isToday));
        }
        // The calendar receives the new date models before the parent chain continues.
        binding.calendar.setDateVms(dateModels);
        return super.proceedDataFlowChain(entities);
    }

    /**
     * Passes the app bar's scroll fraction through to the calendar view.
     */
    public final void setScrollFraction(float scroll) {
        binding.calendar.onAppBarScrolled(scroll);
    }

    public final void setDateListener(Function1<? super LocalDate, Unit> dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void dispatchEvent(Event eventObject) {
        Object payload = eventObject.getPayload();
        // Filters whose flags include FAVORITE or status are applied inside the calendar view and
        // not passed on. Any other event, including other filters, goes to the parent handling.
        if (payload instanceof FlaggedEntityFilter && !CollectionsKt.intersect(((FlaggedEntityFilter) payload).getFlags(),
                CollectionsKt.listOf("FAVORITE", "status")).isEmpty()) {
            binding.calendar.applyDataFilter((EntityFilter) payload);
        } else {
            super.dispatchEvent(eventObject);
        }
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The listeners are Kotlin function types, so each lambda has to return Unit.INSTANCE.
        binding.calendar.setOnMonthScrollListener(month -> {
            onMonthScroll(month);
            return Unit.INSTANCE;
        });
        binding.calendar.setOnDateSelectListener(date -> {
            onDateSelected(date);
            return Unit.INSTANCE;
        });
        binding.calendar.setOnWeekModeHeightDefinedListener(height -> {
            onWeekModeHeightDefined(height);
            return Unit.INSTANCE;
        });
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(
                BindingExtensionsKt.inflaterFrom(ctx),
                R.layout.component_calendar_header,
                parent,
                false
        );
        // Kept for the listeners, data updates and resizing. The cast requires this layout to
        // generate CalendarToolbarBinding.
        binding = (CalendarToolbarBinding) inflated;
        // Sets this component as the layout's view model so layout expressions can reach it.
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
