/*
 * Filter pipeline whose filter list can change at runtime by merging in incoming filters; it can
 * also release results only once a filter of one type is present. interceptFilters updates the
 * shared list and republishes it once, so transform filters the latest entities again. The
 * Companion decides whether a collection needs the date-equality type.
 */
package biz.i20.alridor.filter.pipeline.intercept;

import biz.i20.alridor.calendar.screen.CalendarScreen;
import biz.i20.alridor.collection.calendar.CalendarComponent;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.filter.pipeline.FilterPipeline;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.filter.Filter;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class MutableFilterChain extends FilterPipeline implements MutableFilterTransformer {

    public static final Companion FACTORY = new Companion(null);

    private final String filterType;

    @Override
    public void interceptFilters(List<? extends Filter> filtersToIntercept) {
        // An empty batch changes nothing and is not republished.
        if (filtersToIntercept.isEmpty()) return;
        Iterator iterator = filtersToIntercept.listIterator();
        while (iterator.hasNext()) {
            Filter filter = (Filter) iterator.next();
            // Finds the index of the first existing filter that isSameFilter matches, or -1 when
            // none does.
            Iterator<Filter> iterator2 = getFilters().iterator();
            int i = 0;
            while (true) {
                if (!iterator2.hasNext()) {
                    i = -1;
                    break;
                }
                Filter filter2 = iterator2.next();
                if (filter2.isSameFilter(filter)) {
                    break;
                }
                i++;
            }
            // A delete flag removes the matching filter; without it a match is replaced in place
            // and a non-match is appended; a delete flag with no match is ignored. E.g. [A, B]
            // with an updated B gives [A, B'], with a deleting B gives [A], with a deleting C
            // stays [A, B].
            boolean isDelete = filter.getBoolean("IS_DELETE_FILTER", false);
            if (i > -1) {
                if (isDelete) {
                    getFilters().remove(i);
                } else {
                    getFilters().set(i, filter);
                }
            } else if (!isDelete) {
                getFilters().add(filter);
            }
        }
        emitFilters();
    }

    @Override
    protected Observable<List<Filter>> getFilterStream() {
        String type = this.filterType;
        Observable<List<Filter>> result;
        // With no type every push passes; with a type, transform emits nothing until the pushed
        // list holds a filter of that type.
        if (type == null) {
            result = super.getFilterStream();
        } else {
            result =
                    super.getFilterStream()
                            .filter(new FilterTypePredicate<>(type));
        }
        return result;
    }

    public MutableFilterChain(List<? extends Filter> initialFilters, String filterType) {
        super(initialFilters);
        this.filterType = filterType;
    }

    public MutableFilterChain(List list, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 swaps in an empty list and bit 2 a null type; mask 1 keeps the given type.
        this(
                ((mask & 1) != 0 ? CollectionsKt.emptyList() : list),
                ((mask & 2) != 0 ? null : str));
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // a date changer always filters by date; a calendar does so only outside the calendar screen and component
        private final boolean shouldUseDateEqual(CollectionFlowComponent collection) {
            ScreenModel screen = collection.findPresenter().getScreenObject();
            // && binds tighter than ||, so the calendar test only matters when no date changer is
            // present.
            return screen.hasComponentType("date_changer")
                    || !(collection instanceof CalendarScreen)
                    && !(collection instanceof CalendarComponent)
                    && screen.hasComponentType("calendar");
        }

        public final MutableFilterChain create(
                CollectionFlowComponent collection) {
            String filterType = shouldUseDateEqual(collection) ? "date_equal" : null;
            return new MutableFilterChain(null, filterType, 1, null);
        }
    }
}
