/*
 * Filter with settings type "filterStatusValues" that keeps entities whose "broadcastStatus"
 * equals that of one of the status holders named by this filter's ids. The holders, of type
 * "ENTITY_STATUS_PARAM_HOLDER", are looked up in the store on every call.
 */
package biz.i20.data.database.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.access.RealmEntityStore;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatusFilter extends Filter {
    /**
     * Bit 0 of mask replaces the settings with null, following Kotlin's default-argument
     * convention, and marker is not read.
     */
    public StatusFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (FilterSettings) null : filterSettings);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        // The filter's own entity ids select the holders, not the entities being filtered.
        Iterable statusHolders = RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("ENTITY_STATUS_PARAM_HOLDER", getEntityIds());
        List<String> statusValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(statusHolders, 10));
        for (EntityWrapper holder : (Iterable<EntityWrapper>) statusHolders) {
            statusValues.add(holder.getString("broadcastStatus"));
        }
        Collection<EntityWrapper> result = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            // For example, holders with statuses "live" and "ended" keep entities in either
            // status; when no holders are found, the result is empty.
            if (statusValues.contains(entity.getString("broadcastStatus"))) {
                result.add(entity);
            }
        }
        return (List) result;
    }

    public StatusFilter(FilterSettings filterSettings) {
        super(filterSettings, "filterStatusValues");
    }
}
