/*
 * Builds a horizontal strip of day tabs from the dates found in entities and turns a tab selection
 * into a date filter. Entity lists reach withDatePlaceholder and updateDates, from the constructor
 * when content data is not used or from onEntities otherwise. updateDates expands the sorted dates
 * into a contiguous run of days, pads it to fill the screen and marks days without an entity as
 * dummy tabs. bindTabs then hands the tabs and the tab to show to the pager inflated in
 * createView. A tab selection sets the month title, records currentDate and publishes a
 * DateEqualFilter, and currentDate is kept across later updates while it is still among the dates.
 */
package biz.i20.alridor.datetabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DimenRes;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.binding.DatePagerBinding;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.filter.pipeline.intercept.ExcludingFilterChain;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ui.widget.recyclerviewtablayout.DatePagerVm;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.filter.DateEqualFilter;

import app.calendar.events.EventMatcher;
import media.types.TypeMatcher;
import app.store.FilterManager;
import app.ui.util.AttributeDimensionReader;

import io.reactivex.Observable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Renders the date tabs from the dates of the entities. When none of the entities has a date,
 * a placeholder entity dated with the trusted time is used.
 */
public final class DateTabsComponent extends CollectionFlowComponent {
    /**
     * Set in createView; bindTabs and the click listeners dereference it, so they need the view to
     * have been created first.
     */
    private DatePagerBinding binding;
    /**
     * Tabs in display order, one per day of the padded contiguous range; dummy entries are days
     * without an entity. Stays empty until updateDates finds dates.
     */
    private List<DatePagerVm> pagerItems;
    /**
     * Date chosen by pickInitialDate on the last update; findCurrentTab looks for its tab.
     */
    private LocalDate selectedDate;
    /**
     * Last date selected by the user, or the initial pick; fed back into pickInitialDate so a date
     * still present survives a data refresh.
     */
    private LocalDate currentDate;
    private final ThemeManager themeHelper;
    private final int tintColor;
    /**
     * Capitalized stand-alone month name of the selected tab, exposed through getTitleHolder.
     */
    private final ObservableString monthTitle;

    public static final Companion Companion = new Companion();

    public DateTabsComponent(PageViewModel<?, ?> pageViewModel, Component parent) {
        super(pageViewModel, parent);
        this.pagerItems = CollectionsKt.emptyList();
        this.themeHelper = ThemeManager.Companion.getInstance();
        this.tintColor = this.themeHelper.getColor(ThemeManager.ColorType.TINT_COLOR);
        this.monthTitle = new ObservableString();
        // With content-supplied data the entities arrive later through onEntities; otherwise tabs
        // are built now so createView can bind them at once.
        if (!this.useDataFromContent()) {
            this.updateDates(this.withDatePlaceholder(this.getEntitiesOrDefault()));
        }
    }

    public final ObservableString getTitleHolder() {
        return this.monthTitle;
    }

    /**
     * Picks the tab of the selected date when there are at least two real dates,
     * otherwise the first real date.
     */
    private final DatePagerVm findCurrentTab() {
        // Only non-dummy tabs count towards the two-date threshold below.
        List<DatePagerVm> realDateList = new ArrayList<>();
        for (DatePagerVm item : this.pagerItems) {
            if (!item.isDummy()) {
                realDateList.add(item);
            }
        }

        DatePagerVm current;
        // With a single real date, or with no selection yet, the search is skipped and the first
        // real tab is used.
        if (realDateList.size() >= 2 && this.selectedDate != null) {
            current = null;
            // Searches all tabs, dummies included, matching on year and day of year rather than on
            // equals.
            for (DatePagerVm item : this.pagerItems) {
                if (item.getLocalDate().getYear() == this.selectedDate.getYear()
                        && item.getLocalDate().getDayOfYear() == this.selectedDate.getDayOfYear()) {
                    current = item;
                    break;
                }
            }
        } else {
            current = (DatePagerVm) CollectionsKt.firstOrNull(realDateList);
        }

        // Reached when no tab matches selectedDate. first throws NoSuchElementException on an
        // empty list, so at least one real tab is required here.
        if (current == null) {
            current = (DatePagerVm) CollectionsKt.first(realDateList);
        }

        return current;
    }

    private final int getTabWidth() {
        return this.getCurrentActivity().getResources().getDimensionPixelSize(DimenRes.date_pager_tab_width);
    }

    private final int tabOffsetWidth(int position) {
        int tabWidth = this.getTabWidth();
        return position != 0 ? position * tabWidth : 0;
    }

    private final int visibleTabCount() {
        // Example: a 1080 px screen and 200 px tabs give offsets 0 to 1000 below 1080 and 1200
        // not, so 6 tabs are returned, the last one partly off screen.
        int screenWidth = AttributeDimensionReader.INSTANCE.getScreenSize(this.getCurrentActivity()).x;
        int count;
        // smallest number of tabs that covers the screen width
        for (count = 0; this.tabOffsetWidth(count) < screenWidth; count++) {
        }
        return count;
    }

    private final void bindTabs() {
        DatePagerVm current = this.findCurrentTab();
        // The pager receives a new DatePagerVm with the current tab's date and dummy flag as the
        // selected item, not the list element itself.
        DatePagerVm selected = new DatePagerVm(current.getLocalDate(), current.isDummy());
        this.binding.datePager.setDates(selected, this.pagerItems);
    }

    /**
     * Adds days alternately after the last and before the first date until the tabs fill the screen.
     */
    private final void padDates(List<LocalDate> dates) {
        // Mutates the list in place, so the caller must pass a mutable list; first and last also
        // need it non-empty.
        int size = dates.size();
        int tabCount = this.visibleTabCount();
        if (size < tabCount) {
            IntIterator iterator = RangesKt.until(0, tabCount - size).iterator();
            while (iterator.hasNext()) {
                // Even steps append the day after the last date, odd steps prepend the day before
                // the first. Example: [10th, 11th] with 5 tabs adds three days, the 12th, then the
                // 9th, then the 13th, giving the 9th to the 13th.
                if (iterator.nextInt() % 2 == 1) {
                    LocalDate newFirstDate = CollectionsKt.first(dates).minusDays(1L);
                    dates.add(0, newFirstDate);
                } else {
                    LocalDate newLastDate = CollectionsKt.last(dates).plusDays(1L);
                    dates.add(newLastDate);
                }
            }
        }
    }

    private final void onDateSelect(DatePagerVm vm) {
        // LLLL is the stand-alone full month name in the default locale, so the title shows the
        // month alone.
        SimpleDateFormat sdf = new SimpleDateFormat("LLLL", Locale.getDefault());
        String capitalizedMonth = StringsKt.capitalize(sdf.format(vm.getDate()));
        this.monthTitle.setValue(capitalizedMonth);
        this.currentDate = vm.getLocalDate();
        // The filter is upserted before publish, so the publish carries the newly selected date.
        DateEqualFilter filter = DateEqualFilter.FACTORY.create(vm.getLocalDate());
        FilterManager filterManager = this.getVoteContext().getFilterManager();
        filterManager.upsertFilter(filter);
        filterManager.publish();
    }

    /**
     * Expands sorted list of unique dates to contiguous date list.
     */
    private final List<LocalDate> expandDates(List<LocalDate> sortedDateList) {
        // Zero or one date needs no filling; a mutable copy is returned because padDates adds to
        // it later.
        if (sortedDateList.size() < 2) {
            return CollectionsKt.toMutableList(sortedDateList);
        } else {
            List<LocalDate> expandedDates = new ArrayList<>();
            LocalDate date = CollectionsKt.first(sortedDateList);
            LocalDate last = CollectionsKt.last(sortedDateList);

            while (true) {
                expandedDates.add(date);
                // Adds every day from first to last inclusive: [3rd, 5th] yields 3rd, 4th, 5th. If
                // the list were not ascending the loop would stop after the first date, so it
                // depends on sorted input.
                if (!date.isBefore(last)) {
                    return expandedDates;
                }
                date = date.plusDays(1L);
            }
        }
    }

    private final List<DatePagerVm> buildTabs(List<LocalDate> uniqueDates, List<LocalDate> dates) {
        // Each expanded day becomes one tab: real when uniqueDates holds the same year and day of
        // year, dummy otherwise. Example: unique [3rd, 5th] padded to 2nd–6th gives dummy, real,
        // dummy, real, dummy.
        List<DatePagerVm> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dates, 10));

        for (LocalDate date : dates) {
            LocalDate match = null;
            for (LocalDate uniqueDate : uniqueDates) {
                if (uniqueDate.getYear() == date.getYear() && uniqueDate.getDayOfYear() == date.getDayOfYear()) {
                    match = uniqueDate;
                    break;
                }
            }

            tabs.add(match == null ? new DatePagerVm(date, true) : new DatePagerVm(match, false));
        }

        return tabs;
    }

    private final List<EntityWrapper> withDatePlaceholder(List<EntityWrapper> entityList) {
        for (EntityWrapper entity : entityList) {
            // One entity carrying either date parameter is enough to return the list unchanged.
            if (entity.hasParam("date") || entity.hasParam("dateStart")) {
                return entityList;
            }
        }
        // With no dated entity, an empty list included, a single placeholder dated with the
        // trusted time in seconds replaces the whole list.
        EntityWrapper placeholder = new EntityWrapper();
        placeholder.putValue("dateStart", TrustedTime.INSTANCE.getTrustedTimeSeconds());
        return CollectionsKt.listOf(placeholder);
    }

    private final List<EntityWrapper> getEntitiesOrDefault() {
        List<EntityWrapper> items = this.getViewComponentObject().getEntities();
        // The view component object's own entities take precedence; the model flow's entities are
        // used only when that list is empty.
        return items.isEmpty() ? this.getModelFlow().getEntities() : items;
    }

    private final boolean useDataFromContent() {
        return ParamsViewModel.getBoolean$default(this.getComponentObject(), "useDataFromContent", false, 2, null);
    }

    private final void updateDates(List<EntityWrapper> entities) {
        // The collected dates serve as the unique set for buildTabs and as the sorted input for
        // expandDates and pickInitialDate.
        List<LocalDate> dates = EventMatcher.instance.collectDates(entities);
        // With no dates, the previous tabs and selection are left as they were.
        if (!dates.isEmpty()) {
            List<LocalDate> expandedDates;
            if (dates.size() == 1) {
                expandedDates = CollectionsKt.mutableListOf(new LocalDate[]{CollectionsKt.first(dates)});
            } else {
                expandedDates = this.expandDates(dates);
            }

            // Padding runs before buildTabs so the added days become dummy tabs.
            this.padDates(expandedDates);
            this.pagerItems = this.buildTabs(dates, expandedDates);
            // The previous currentDate is passed in so a selection still among the dates is kept;
            // both fields then hold the picked date.
            this.currentDate = this.selectedDate = DateTabsComponent.Companion.pickInitialDate(this.getComponentObject(), dates, this.currentDate);
        }
    }

    @Override
    protected EntityCollection createModelFlow() {
        ExcludingFilterChain filter = new ExcludingFilterChain();
        EntityGenerator generator;
        // bit mask of the parameters left at their default values
        int defaultMask;
        // When content supplies the data, the generator loads from the entities subject, so the
        // model flow follows what that subject emits; otherwise no generator is passed.
        if (this.useDataFromContent()) {
            generator = new EntityGenerator() {
                @Override
                public boolean isLoading() {
                    return DefaultImpls.isAvailable(this);
                }

                @Override
                public TypeMatcher getStatus() {
                    return DefaultImpls.getFilter(this);
                }

                @Override
                public Observable<List<EntityWrapper>> load(Unit params) {
                    return DateTabsComponent.this.getEntitiesSubject();
                }
            };
            // Only this branch passes a generator, so fewer parameters are left at their defaults
            // than with 14 below.
            defaultMask = 2;
        } else {
            generator = null;
            defaultMask = 14;
        }

        return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null, generator, null, filter, null, defaultMask, null);
    }

    @Override
    public void onEntities(List<EntityWrapper> entities) {
        super.onEntities(entities);
        List<EntityWrapper> entityList = entities;
        // An empty result falls back to the component's sub-items or the model flow entities. If
        // none of the resulting entities has a date, a single placeholder keeps at least one tab on screen.
        if (entities.isEmpty()) {
            entityList = this.getEntitiesOrDefault();
        }
        entityList = this.withDatePlaceholder(entityList);

        // updateDates must run before bindTabs, which reads the new pagerItems and selectedDate.
        this.updateDates(entityList);
        this.bindTabs();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The side zones step the pager one date back or forward.
        v.findViewById(ViewIds.left_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateTabsComponent.this.binding.datePager.selectPreviousDate();
            }
        });
        v.findViewById(ViewIds.right_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DateTabsComponent.this.binding.datePager.selectNextDate();
            }
        });
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_date_tabs, parent, false);
        this.binding = (DatePagerBinding) inflated;
        this.binding.setDateModel(this);
        this.binding.dateText.setTextColor(this.tintColor);
        // Every tab selection from the pager goes to onDateSelect; the lambda returns Unit because
        // the listener is a Kotlin function type.
        this.binding.datePager.addDateSelectListener(vm -> {
            onDateSelect((DatePagerVm) vm);
            return Unit.INSTANCE;
        });
        // Tabs built in the constructor are bound now; with content-supplied data binding waits
        // for onEntities.
        if (!this.useDataFromContent()) {
            this.bindTabs();
        }

        View root = this.binding.getRoot();
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public final LocalDate pickInitialDate(PageViewModel<?, ?> viewObj, List<LocalDate> sortedDates, LocalDate selected) {
            // A previously selected date that is still present wins, so a refresh does not move
            // the selection.
            if (selected != null && sortedDates.contains(selected)) {
                return selected;
            }

            LocalDateTime dateTime = viewObj.getDateTimeOrNull("date");
            LocalDate startDateDesirable = dateTime != null ? dateTime.toLocalDate() : null;
            // Without a "date" parameter on the view object, the date returned by LocalDate.now() is the
            // target.
            if (startDateDesirable == null) {
                startDateDesirable = LocalDate.now();
            }

            // An exact match with the target date is taken first.
            LocalDate found = null;
            for (LocalDate date : sortedDates) {
                if (startDateDesirable.equals(date)) {
                    found = date;
                    break;
                }
            }

            // every date lies before the desired one
            if (found == null) {
                found = CollectionsKt.lastOrNull(sortedDates);
                // found is cleared when the last date is not earlier than the target, so the next
                // rule gets its turn.
                if (found == null || !(found.compareTo(startDateDesirable) < 0)) {
                    found = null;
                }
            }

            // every date lies after the desired one
            if (found == null) {
                found = CollectionsKt.firstOrNull(sortedDates);
                if (found == null || !(found.compareTo(startDateDesirable) > 0)) {
                    found = null;
                }
            }

            // closest later date by day of year
            if (found == null) {
                // Reached when the target lies inside the range without an exact match. Example:
                // dates Mar 1, Mar 5, Mar 20 and target Mar 10 give later dates [Mar 20], so Mar
                // 20 is chosen although Mar 5 is nearer.
                List<LocalDate> laterDates = new ArrayList<>();
                for (LocalDate date : sortedDates) {
                    if (date.compareTo(startDateDesirable) > 0) {
                        laterDates.add(date);
                    }
                }

                LocalDate closest = null;
                int delta = 0;
                for (LocalDate date : laterDates) {
                    int dateDelta = Math.abs(date.getDayOfYear() - startDateDesirable.getDayOfYear());
                    // The strict comparison keeps the earlier date on equal distance, as the dates
                    // come in ascending order. Distance uses day of year only, so dates in another
                    // year are compared by day number alone.
                    if (closest == null || delta > dateDelta) {
                        closest = date;
                        delta = dateDelta;
                    }
                }
                found = closest;
            }

            if (found != null) {
                selected = found;
            } else {
                // closest earlier date by day of year
                List<LocalDate> earlierDates = new ArrayList<>();
                for (LocalDate date : sortedDates) {
                    if (date.compareTo(startDateDesirable) < 0) {
                        earlierDates.add(date);
                    }
                }

                LocalDate closest = null;
                int delta = 0;
                // Same distance rule as for later dates, applied to dates before the target.
                for (LocalDate date : earlierDates) {
                    int dateDelta = Math.abs(date.getDayOfYear() - startDateDesirable.getDayOfYear());
                    if (closest == null || delta > dateDelta) {
                        closest = date;
                        delta = dateDelta;
                    }
                }
                selected = closest;
            }

            if (selected != null) {
                return selected;
            }
            // An empty date list ends here with null.
            return CollectionsKt.firstOrNull(sortedDates);
        }
    }
}
