/*
 * Hosts the filter screen as a view component. It builds filter sections from the related entities
 * of its view component object and commits the user's choices to the data context's FilterManager.
 * At construction, the configured filters are copied and each related entity becomes a
 * FilterViewMode. The manager's filters not marked IS_DELETE_FILTER are taken as the current
 * state. For every view mode, the first matching configured filter and the first matching active
 * filter go to FilterModuleBuilder to create a section. The sections go into a FilterPanelModule
 * whose apply callback upserts the converted filters, publishes the manager and navigates back.
 */
package biz.i20.alridor.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.store.FilterManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FilterModule extends ViewComponentBase {
    /**
     * Created on the first getHelper call, which happens inside the constructor's buildFilterPanel
     * as soon as a view mode has a configured match; it is built from the component's context.
     */
    private final Lazy<FilterModuleBuilder> helperLazy;
    private final FilterManager target;
    private final FilterPanelModule filterPanel;
    /**
     * Shared factory for the kind of ViewComponentObject this module reads, with type "filter".
     */
    public static final FilterBuilder builder = new FilterBuilder(null);

    public FilterModule(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        final class HelperInitializer extends Lambda<FilterModuleBuilder> implements Function0<FilterModuleBuilder> {
            HelperInitializer() {
                super(0);
            }

            @Override
            public final FilterModuleBuilder invoke() {
                return new FilterModuleBuilder(FilterModule.this.getContext());
            }
        }
        this.helperLazy = LazyKt.lazy(new HelperInitializer());
        // Must be assigned before the next line, because buildFilterPanel receives this field as
        // its target.
        this.target = this.getDataContext().getFilterManager();
        this.filterPanel = this.buildFilterPanel(this.target);
    }

    private final FilterPanelModule buildFilterPanel(FilterManager target) {
        ViewComponentObject obj = this.getViewComponentObject();
        Iterable<? extends Filter> filterRecords = obj.getFilters();
        ArrayList<Filter> filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterRecords, 10));
        // Sections receive the results of copy() rather than the records returned by getFilters.
        for (Filter filter : filterRecords) {
            filters.add(filter.copy());
        }

        Iterable<? extends EntityWrapper> relatedEntities = obj.getRelatedEntities();
        FilterViewMode.Factory companion = FilterViewMode.Companion;
        ArrayList<FilterViewMode> viewModes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relatedEntities, 10));
        for (EntityWrapper entity : relatedEntities) {
            viewModes.add(companion.fromRecord(entity));
        }

        Iterable<? extends Filter> targetFilters = target.getFilters();
        // Filters flagged IS_DELETE_FILTER are left out, and a missing flag counts as false. As a
        // result, a deleted filter never seeds a section's current selection.
        ArrayList<Filter> activeFilters = new ArrayList<>();
        for (Filter filter : targetFilters) {
            if (!biz.i20.data.database.wrapper.ParamsViewModel.getBoolean$default(filter, "IS_DELETE_FILTER", false, 2, null)) {
                activeFilters.add(filter);
            }
        }

        ArrayList<FilterSection> subModules = new ArrayList<>();
        // A view mode with no matching configured filter gets no section, and a null from
        // createModule also skips it. A missing active filter still yields a section, with null
        // passed as the current state. Only the first match in each list is used.
        for (FilterViewMode viewMode : viewModes) {
            Filter match = null;
            for (Filter filter : filters) {
                if (this.matchesFilter(filter, viewMode)) {
                    match = filter;
                    break;
                }
            }

            Filter active = null;
            for (Filter filter : activeFilters) {
                if (this.matchesFilter(filter, viewMode)) {
                    active = filter;
                    break;
                }
            }

            FilterSection module = match == null ? null : this.getHelper().createModule(active, match, viewMode);
            if (module != null) {
                subModules.add(module);
            }
        }

        final class FilterPreparedReference extends FunctionReferenceImpl implements Function1 {
            FilterPreparedReference(FilterModule module) {
                super(1, module, FilterModule.class, "onFilterPrepared", "onFilterPrepared(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object filters) {
                this.onPrepared((List) filters);
                return Unit.INSTANCE;
            }

            public final void onPrepared(List<? extends Filter> filters) {
                FilterModule.onFiltersPrepared((FilterModule) this.receiver, filters);
            }
        }
        // The reference routes the panel's apply result to onFiltersPrepared, which commits it on
        // this module.
        return new FilterPanelModule(subModules, new FilterPreparedReference(this));
    }

    private final FilterModuleBuilder getHelper() {
        return this.helperLazy.getValue();
    }

    /**
     * The filter's type name must first equal the mode's filter type. After that, entity-type
     * filters must also carry the mode's entity type, relationship filters defer to
     * matchesRelationship, and status and current-time filters match on type alone. Any other type
     * never matches.
     */
    private final boolean matchesFilter(Filter filter, FilterViewMode mode) {
        String type = filter.getTypeName();
        if (Intrinsics.areEqual(mode.getFilterType(), type)) {
            switch (type) {
                case "filterEntityType":
                    return Intrinsics.areEqual(filter.getType(), mode.getEntityType());
                case "relationship":
                    return this.matchesRelationship(filter, mode);
                case "filterStatusValues":
                    return true;
                case "current_time":
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Blank stored values count as missing. For a filter with entityType "task" and a blank
     * relType, both expected values become "task", so only a mode whose entityType and relType are
     * both "task" matches. With both values missing, the mode must have "" for each.
     */
    private final boolean matchesRelationship(Filter filter, FilterViewMode mode) {
        String modeEntityType = mode.getEntityType();
        String modeRelType = mode.getRelType();
        String entityType = filter.getStringOrNull("entityType");
        if (entityType == null || StringsKt.isBlank(entityType)) {
            entityType = null;
        }

        String relType = null;
        String storedRelType = filter.getStringOrNull("relType");
        if (storedRelType != null && !StringsKt.isBlank(storedRelType)) {
            relType = storedRelType;
        }

        // A missing entity or relation type falls back to the other one.
        String expectedEntityType = entityType != null ? entityType : relType;
        if (expectedEntityType == null) {
            expectedEntityType = "";
        }
        String expectedRelType = relType != null ? relType : entityType;
        if (expectedRelType == null) {
            expectedRelType = "";
        }

        return Intrinsics.areEqual(modeEntityType, expectedEntityType) && Intrinsics.areEqual(modeRelType, expectedRelType);
    }

    /**
     * Every filter is upserted before a single publish, and the screen closes only after
     * publishing.
     */
    private final void commitFilters(List<? extends Filter> filters) {
        FilterManager target = this.target;
        Iterator<? extends Filter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            target.upsertFilter(iterator.next());
        }

        this.target.publish();
        this.onBackPressed();
    }

    /**
     * Static entry point used by the apply callback reference; it passes the list on unchanged.
     */
    public static final void onFiltersPrepared(FilterModule module, List list) {
        module.commitFilters(list);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // The panel module supplies the view holder, and that holder's root becomes this
        // component's view.
        return this.filterPanel.getOrCreateViewHolder(ctx, parent).getRoot();
    }

    public static final class FilterBuilder {
        private FilterBuilder() {
        }

        public FilterBuilder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the given filters and related entities into a new ViewComponentObject of type
         * "filter", the shape that buildFilterPanel reads back through getFilters and
         * getRelatedEntities. Both lists are copied into new mutable lists.
         */
        public final ViewComponentObject build(List<? extends Filter> filters, List<EntityWrapper> viewModes) {
            ViewComponentObject comp = new ViewComponentObject(null, 1, null);
            comp.setType("filter");
            comp.setFilters(CollectionsKt.toMutableList(filters));
            comp.setRelatedEntities(CollectionsKt.toMutableList(viewModes));
            return comp;
        }
    }
}
