package biz.i20.data.database.filter;

import app.access.AccessFilters;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filters entities by access rules.
 */
public final class AccessFilter extends Filter {

    public AccessFilter(FilterSettings filterSettings) {
        super(filterSettings, "access");
    }

    /**
     * Bit 0 of mask set means the settings argument was omitted, so null is passed on.
     */
    public AccessFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filterSettings);
    }

    /**
     * Ignores this filter's settings and hands the whole list to the shared access rules, so the
     * result depends only on AccessFilters.
     */
    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        return AccessFilters.INSTANCE.filterObjectList(entities);
    }
}
