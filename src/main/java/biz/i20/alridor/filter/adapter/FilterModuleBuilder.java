/*
 * Turns a filter definition, plus an optional saved filter, into one of five section models,
 * chosen by the view mode's type. Each entity-based builder walks the filter's entities and keys
 * each option as id:type. It marks an option selected when the entity id appears in the saved
 * filter's id list. The nested builder does the same recursively for child entities. The timeline
 * builder instead reads the range from the filter and the pin positions from the saved filter.
 * createModule is the only public entry point.
 */
package biz.i20.alridor.filter.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.viewmode.item.SelectionItem;
import biz.i20.alridor.filter.viewmode.item.ViewModeBlock;
import biz.i20.alridor.filter.checkbox.CheckboxFilter;
import biz.i20.alridor.filter.checkbox.FilterCheckboxOption;
import biz.i20.alridor.filter.list.FilterListOption;
import biz.i20.alridor.filter.list.ListFilter;
import biz.i20.alridor.filter.nested.FilterNestedOption;
import biz.i20.alridor.filter.nested.FilterNestedOptionSelection;
import biz.i20.alridor.filter.nested.NestedOptionViewMode;
import biz.i20.alridor.filter.timeline.TimelineOption;
import biz.i20.alridor.filter.timeline.TimelineController;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FilterModuleBuilder {
    private final Context context;

    public FilterModuleBuilder(Context ctx) {
        this.context = ctx;
    }

    /**
     * Shared stateless helper; optionKey and parseOptionId reverse each other when the id is an
     * integer and the type has no colon.
     */
    public static final FilterOptionKeys keys = new FilterOptionKeys();

    public static final class FilterOptionKeys {
        private FilterOptionKeys() {
        }

        // Option ids have the form "<entity id>:<entity type>"
        public final String optionKey(EntityWrapper e) {
            // For an entity with id 42 and type zone this yields 42:zone.
            return String.valueOf(e.getId()) + ":" + e.getEntityType();
        }

        /**
         * Splits on every colon and reads only the first two parts, so 42:zone gives (42, zone). A
         * value without a colon fails on parts.get(1), and a non-numeric id throws
         * NumberFormatException.
         */
        public final Pair<Integer, String> parseOptionId(String optionId) {
            List<String> parts = StringsKt.split(optionId, new String[]{":"}, false, 0);
            return TuplesKt.to(Integer.parseInt(parts.get(0)), parts.get(1));
        }
    }

    /**
     * Builds a checkbox section with one option per filtered entity, labelled by its name field
     * and pre-checked when the saved filter lists its id.
     */
    private CheckboxFilter buildCheckboxModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        String name = viewMode.getName();
        Iterable entities = filter.getFilteredEntities();
        List savedIds;
        // A missing saved filter and a null id list both become an empty list, so every option
        // starts unchecked.
        if (savedFilter == null || (savedIds = savedFilter.getEntityIds()) == null) {
            savedIds = CollectionsKt.emptyList();
        }
        // Presizes to the entity count, or to 10 when the iterable is not a Collection.
        Collection optionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            EntityWrapper entity = (EntityWrapper) iterator.next();
            int id = entity.getId();
            String name1 = entity.getString("name");
            // The int id is boxed to Integer for contains, so it matches only saved ids held as
            // Integer values.
            optionList.add(new FilterOptionSelection(new FilterCheckboxOption(keys.optionKey(entity), name1), savedIds.contains(id)));
        }
        return new CheckboxFilter(viewMode, name, (List) optionList);
    }

    private ListFilter buildListModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        // Resolved once per call and reused for every entity whose color is absent or can't be
        // parsed.
        int greyColor = ContextCompat.getColor(this.context, R.color.saas_grey);
        String name = viewMode.getName();
        Iterable entities = filter.getFilteredEntities();
        List savedIds;
        if (savedFilter == null || (savedIds = savedFilter.getEntityIds()) == null) {
            savedIds = CollectionsKt.emptyList();
        }
        Collection optionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            EntityWrapper entity = (EntityWrapper) iterator.next();
            int id = entity.getId();
            // Falls back to grey when the color is missing or can't be parsed
            int color;
            // Example: colorHEX #FF0000 yields opaque red, while a value Color.parseColor rejects,
            // or no colorHEX key at all, yields the grey resource color.
            if (entity.has("colorHEX")) {
                String colorHex = entity.getString("colorHEX");
                try {
                    color = Color.parseColor(colorHex);
                } catch (Exception e) {
                    color = greyColor;
                }
            } else {
                color = greyColor;
            }
            String name1 = entity.getString("name");

            optionList.add(new FilterOptionSelection(new FilterListOption(keys.optionKey(entity), name1, color), savedIds.contains(id)));
        }
        return new ListFilter(viewMode, name, (List) optionList);
    }

    /**
     * Recursively turns an entity and the entities from its getParentList into a selection tree.
     * The level is 0 for roots and grows by one per depth, so a grandchild of a root gets 2.
     */
    private FilterNestedOptionSelection buildNode(EntityWrapper nodeEntity, List<Integer> savedIds, int nestObjectLevel) {
        int nodeEntityId = nodeEntity.getId();
        String nodeEntityName = nodeEntity.getString("name");
        List<EntityWrapper> list = nodeEntity.getParentList();
        String optionKey = keys.optionKey(nodeEntity);

        // True when any direct child of the node is selected
        boolean selectedChild = false;
        // Only direct children are checked, so a selected grandchild alone leaves this flag false.
        for (EntityWrapper child : list) {
            if (savedIds.contains(child.getId())) {
                selectedChild = true;
                break;
            }
        }

        // The fourth argument is true exactly when the node has at least one child entity.
        FilterNestedOption optionData = new FilterNestedOption(optionKey, nodeEntityName, selectedChild, !list.isEmpty(), nestObjectLevel);
        boolean selected = savedIds.contains(nodeEntityId);

        Collection optionChildren = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<EntityWrapper> iterator = list.iterator();

        while (iterator.hasNext()) {
            // Depth-first: each child's subtree is fully built before the next sibling, keeping
            // children in getParentList order.
            FilterNestedOptionSelection optionChild = buildNode(iterator.next(), savedIds, nestObjectLevel + 1);
            optionChildren.add(optionChild);
        }

        return new FilterNestedOptionSelection(optionData, selected, (List) optionChildren);
    }

    /**
     * Every filtered entity becomes a root at level 0, and buildNode builds its subtree against
     * the same saved ids.
     */
    private NestedOptionViewMode buildNestedModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        String name = viewMode.getName();
        Iterable entities = filter.getFilteredEntities();
        List savedIds;
        if (savedFilter == null || (savedIds = savedFilter.getEntityIds()) == null) {
            savedIds = CollectionsKt.emptyList();
        }
        Collection optionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            EntityWrapper entity = (EntityWrapper) iterator.next();
            optionList.add(buildNode(entity, savedIds, 0));
        }
        return new NestedOptionViewMode(viewMode, name, (List) optionList);
    }

    /**
     * Block options also carry the entity's logoImageUrl string and image integer for display.
     */
    private ViewModeBlock buildBlockModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        String name = viewMode.getName();
        Iterable entities = filter.getFilteredEntities();
        List savedIds;
        if (savedFilter == null || (savedIds = savedFilter.getEntityIds()) == null) {
            savedIds = CollectionsKt.emptyList();
        }
        Collection optionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            EntityWrapper entity = (EntityWrapper) iterator.next();
            int id = entity.getId();
            String name1 = entity.getString("name");
            String logoImageUrl = entity.getString("logoImageUrl");
            Integer key = entity.getInteger("image");
            optionList.add(new FilterOptionSelection(new SelectionItem(keys.optionKey(entity), name1, logoImageUrl, key), savedIds.contains(id)));
        }
        return new ViewModeBlock(viewMode, name, (List) optionList);
    }

    private TimelineController buildTimelineModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        // Without a saved filter, the pins are read from the filter itself.
        Filter savedViewMode = savedFilter == null ? filter : savedFilter;

        // The step and the range always come from the filter, never from the saved one.
        int timeStep = filter.getInt("timeStep");
        int startTime = filter.getInt("startTime");
        int endTime = filter.getInt("endTime");
        int pinStartTime = savedViewMode.getInt("left_pin_value");

        // Non-positive pin values count as unset
        Integer pinSetting = pinStartTime <= 0 ? null : Integer.valueOf(pinStartTime);
        // Fallback order for the left pin is left_pin_value, then left_pin_value_visible, then
        // startTime. Values 0 and 30 give leftPin 30; values 0 and 0 give startTime.
        if(pinSetting == null) {
            pinStartTime = savedViewMode.getInt("left_pin_value_visible");

            pinSetting = pinStartTime <= 0 ? null : Integer.valueOf(pinStartTime);
        }

        int leftPin = pinSetting != null ? pinSetting : startTime;
        int pinEndTime = savedViewMode.getInt("right_pin_value");

        pinSetting = pinEndTime <= 0 ? null : Integer.valueOf(pinEndTime);
        // The right pin follows the same order with the right_pin_value keys, ending at endTime.
        if(pinSetting == null) {
            pinEndTime = savedViewMode.getInt("right_pin_value_visible");

            pinSetting = pinEndTime <= 0 ? null : Integer.valueOf(pinEndTime);
        }

        int rightPin = pinSetting != null ? pinSetting.intValue() : endTime;
        TimelineOption timelineOption = new TimelineOption(timeStep, startTime, endTime, leftPin, rightPin);

        return new TimelineController(viewMode, viewMode.getName(), timelineOption);
    }

    /**
     * Dispatches on the view mode type to one builder for each of the five types; savedFilter may
     * be null.
     */
    public final FilterSection createModule(Filter savedFilter, Filter filter, FilterViewMode viewMode) {
        switch (viewMode.getViewModeType()) {
            case CHECKBOXES:
                return this.buildCheckboxModule(savedFilter, filter, viewMode);
            case BLOCK:
                return this.buildBlockModule(savedFilter, filter, viewMode);
            case LIST:
                return this.buildListModule(savedFilter, filter, viewMode);
            case TIMELINE:
                return this.buildTimelineModule(savedFilter, filter, viewMode);
            case NESTED:
                return this.buildNestedModule(savedFilter, filter, viewMode);
        }
        // Reached only when the type is none of the five handled constants.
        throw new NoWhenBranchMatchedException();
    }
}
