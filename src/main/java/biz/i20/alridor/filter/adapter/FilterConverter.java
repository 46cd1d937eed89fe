/*
 * Turns the panel's filter sections into data Filter objects ready to store. convert runs toFilter
 * over each section and drops any that it cannot map. toFilter reads checkbox, list and
 * view-mode-block sections as a selection state, a timeline as a time range, and a nested view
 * mode as a selection tree. A selection-based section becomes a StatusFilter when the first
 * selected option's key parses to the status placeholder type. Otherwise it becomes a filter built
 * by FilterFactory for the view mode's filter type. Results carry IS_DELETE_FILTER, which is set
 * when nothing usable is selected or a timeline sits at its full range.
 */
package biz.i20.alridor.filter.adapter;

import app.search.filter.FilterFactory;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.viewmode.SelectionState;
import biz.i20.alridor.filter.checkbox.CheckboxFilter;
import biz.i20.alridor.filter.viewmode.item.ViewModeBlock;
import biz.i20.alridor.filter.list.ListFilter;
import biz.i20.alridor.filter.nested.FilterNestedOption;
import biz.i20.alridor.filter.nested.FilterNestedOptionSelection;
import biz.i20.alridor.filter.nested.NestedOptionViewMode;
import biz.i20.alridor.filter.nested.NestedSelectionTree;
import biz.i20.alridor.filter.timeline.TimelineController;
import biz.i20.alridor.filter.timeline.TimelineState;
import biz.i20.data.database.filter.CurrentTimeFilter;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.filter.StatusFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class FilterConverter {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final FilterConverter INSTANCE = new FilterConverter();

    private FilterConverter() {
    }

    /**
     * Keeps section order and leaves out sections for which toFilter returns null, so the result
     * may be shorter than the input. An empty input gives an empty list.
     */
    public final List<Filter> convert(List<? extends FilterSection> subModules) {
        ArrayList<Filter> filters = new ArrayList<>();
        Iterator<? extends FilterSection> iterator = subModules.iterator();
        while (iterator.hasNext()) {
            Filter filter = this.toFilter(iterator.next());
            if (filter != null) {
                filters.add(filter);
            }
        }

        return filters;
    }

    /**
     * The type checks run in order, so a section that is a checkbox, list or view-mode block is
     * always read through its selection state, even if it is also a timeline or nested view mode.
     * Any other section type maps to null.
     */
    private final Filter toFilter(FilterSection section) {
        SelectionState<?> state;
        if (section instanceof CheckboxFilter) {
            state = ((CheckboxFilter) section).getSelections();
        } else if (section instanceof ListFilter) {
            state = ((ListFilter) section).getSelections();
        } else {
            if (!(section instanceof ViewModeBlock)) {
                return section instanceof TimelineController
                        ? this.toTimeFilter(((TimelineController) section).getState())
                        : section instanceof NestedOptionViewMode
                        ? this.toGroupFilter(((NestedOptionViewMode) section).getSelectionTree(), section.getViewMode())
                        : null;
            }
            state = ((ViewModeBlock) section).getSelectionState();
        }

        return this.toEntityFilter(state, section.getViewMode());
    }

    /**
     * Only the first entry of the selection list decides the filter kind: its option key is parsed
     * and the type half of the pair is read. A missing selection, option or key, or a key that
     * fails to parse, leaves type null, and that picks the entity branch. The ids, by contrast,
     * come from all selected ids of the state.
     */
    private final Filter toEntityFilter(SelectionState<?> state, FilterViewMode mode) {
        FilterOptionSelection<?> selection = CollectionsKt.firstOrNull(state.getSelections());
        FilterOption option;
        String key;
        Pair<Integer, String> parsed;
        String type;
        if (selection != null && (option = selection.getOption()) != null && (key = option.getKey()) != null
                && (parsed = FilterModuleBuilder.keys.parseOptionId(key)) != null) {
            type = parsed.getSecond();
        } else {
            type = null;
        }

        List<String> ids = state.getSelectedIds();
        // Status placeholder keys map to a StatusFilter; any other key, or no selection at all,
        // maps to a filter of the mode's filter type.
        return Intrinsics.areEqual(type, "ENTITY_STATUS_PARAM_HOLDER") ? this.buildIdFilter(ids) : this.buildEntityFilter(ids, mode);
    }

    /**
     * Makes the same decision as toEntityFilter, but the ids come from collectSelectedIds on the
     * nested tree rather than from a flat selection state.
     */
    private final Filter toGroupFilter(NestedSelectionTree tree, FilterViewMode mode) {
        FilterNestedOptionSelection selection = CollectionsKt.firstOrNull(tree.getSelections());
        FilterNestedOption option;
        String key;
        Pair<Integer, String> parsed;
        String type;
        if (selection != null && (option = selection.getOption()) != null && (key = option.getKey()) != null
                && (parsed = FilterModuleBuilder.keys.parseOptionId(key)) != null) {
            type = parsed.getSecond();
        } else {
            type = null;
        }

        List<String> ids = tree.collectSelectedIds();
        return Intrinsics.areEqual(type, "ENTITY_STATUS_PARAM_HOLDER") ? this.buildIdFilter(ids) : this.buildEntityFilter(ids, mode);
    }

    /**
     * Each key is parsed into an (id, type) pair; keys that fail to parse are dropped, and only
     * the integer id is kept. For example, keys ["k1", "k2"] where only "k1" parses yield a single
     * id. The filter is tagged with the mode's entityType and relType, which
     * FilterModule.matchesRelationship reads to pair it with the same view mode later.
     * IS_DELETE_FILTER is true exactly when no id survived parsing.
     */
    private final Filter buildEntityFilter(List<String> keys, FilterViewMode mode) {
        List ids = SequencesKt.toList(SequencesKt.map(SequencesKt.mapNotNull(CollectionsKt.asSequence(keys),
                new EntityIdMapper(FilterModuleBuilder.keys)), FirstGetter.INSTANCE));
        Filter filter = FilterFactory.instance.createByType(mode.getFilterType(), null);
        filter.putValue("entityType", mode.getEntityType());
        filter.putValue("relType", mode.getRelType());
        filter.setEntityIds(CollectionsKt.toMutableList(ids));
        filter.putValue("IS_DELETE_FILTER", ids.isEmpty());
        return filter;
    }

    /**
     * Status filters drop the type and keep only the integer ids. An empty key list yields a
     * StatusFilter marked IS_DELETE_FILTER with no ids set. Otherwise, keys that fail to parse are
     * skipped.
     */
    private final Filter buildIdFilter(List<String> keys) {
        StatusFilter filter;
        if (keys.isEmpty()) {
            filter = new StatusFilter(null, 1, null);
            filter.putValue("IS_DELETE_FILTER", Boolean.TRUE);
        } else {
            FilterModuleBuilder.FilterOptionKeys optionKeys = FilterModuleBuilder.keys;
            Collection<Pair<Integer, String>> parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                parsed.add(optionKeys.parseOptionId(iterator.next()));
            }

            Iterable<Pair<Integer, String>> validPairs = CollectionsKt.filterNotNull(parsed);
            Collection<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(validPairs, 10));
            for (Pair<Integer, String> pair : validPairs) {
                ids.add(pair.getFirst());
            }

            filter = new StatusFilter(null, 1, null);
            filter.setEntityIds(CollectionsKt.toMutableList(ids));
        }

        return filter;
    }

    /**
     * The initial bounds are the full range and the current values are the pin positions. With an
     * initial range of 0..100 and pins at 0 and 100, the filter is marked IS_DELETE_FILTER. Moving
     * the left pin to 20 makes the flag false, while startTime and endTime stay at 0 and 100.
     */
    private final Filter toTimeFilter(TimelineState state) {
        int min = state.getInitialMin();
        int currentMin = state.getCurrentStart();
        int max = state.getInitialMax();
        int currentMax = state.getCurrentEnd();
        boolean isDefault = min == currentMin && max == currentMax;
        CurrentTimeFilter filter = new CurrentTimeFilter(null, 1, null);
        filter.putValue("startTime", min);
        filter.putValue("endTime", max);
        filter.putValue("left_pin_value", currentMin);
        filter.putValue("right_pin_value", currentMax);
        filter.putValue("IS_DELETE_FILTER", isDefault);
        return filter;
    }
}
