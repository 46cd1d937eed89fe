/*
 * Keeps entities whose type appears among the types named by holder records. It loads the
 * "ENTITY_TYPE_HOLDER" records whose ids are this filter's entity ids, collects each record's
 * "entityType" string, then keeps the input entities whose getType() is in that list. The store
 * lookup runs on every call.
 */
package biz.i20.data.database.filter;

import app.access.RealmEntityStore;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntityTypeFilter extends Filter {

    public EntityTypeFilter(FilterSettings filterSettings) {
        super(filterSettings, "filterEntityType");
    }

    public EntityTypeFilter(FilterSettings filterSettings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filterSettings);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> list) {
        Intrinsics.checkParameterIsNotNull(list, "entities");

        Iterable typeEntities = RealmEntityStore.Companion
                .getRealmHolder()
                .findAllMappedByTypeAndIds("ENTITY_TYPE_HOLDER", getEntityIds());

        // The capacity is the size of the lookup result, or 10 when that size can't be known.
        List<String> typeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeEntities, 10));

        for (EntityWrapper entity : (Iterable<EntityWrapper>) typeEntities) {
            typeIds.add(((EntityWrapper) entity).getString("entityType"));
        }

        List<EntityWrapper> filtered = new ArrayList<>();

        // If no holder records were found, typeIds is empty and nothing is kept. Input order is
        // preserved.
        for (EntityWrapper e : list) {
            if (typeIds.contains(e.getType())) {
                filtered.add(e);
            }
        }

        return filtered;
    }
}
