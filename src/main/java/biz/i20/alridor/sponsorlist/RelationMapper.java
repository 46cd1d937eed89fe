/*
 * For one static filter, finds the first sponsor entity with the same relType and records the
 * model ids of the filter's filtered entities in SponsorList's shared state. The ids go under that
 * entity in idsByEntity, or into unmatchedIds when no entity matches. The filtered entities are
 * returned unchanged, and the caller clears that state before mapping a new batch.
 */
package biz.i20.alridor.sponsorlist;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.filter.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RelationMapper {
    private final SponsorList sponsorList;

    public final List<EntityWrapper> mapToEntities(Filter staticFilter) {
        Iterator<EntityWrapper> entityIterator = this.sponsorList.getEntities().iterator();
        EntityWrapper relEntity;
        // Linear search for the first entity whose relType equals the filter's; relEntity stays
        // null when the list runs out.
        while (true) {
            if (entityIterator.hasNext()) {
                EntityWrapper element = entityIterator.next();
                if (!Intrinsics.areEqual(element.getString("relType"), staticFilter.getString("relType"))) {
                    continue;
                }

                relEntity = element;
                break;
            }

            relEntity = null;
            break;
        }

        List<EntityWrapper> filteredEntities = staticFilter.getFilteredEntities();
        // Presizes the id list to the filtered list's size, or to 10 when that size isn't known.
        Collection<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredEntities, 10));
        Iterator<EntityWrapper> filteredIterator = filteredEntities.iterator();

        while (filteredIterator.hasNext()) {
            ids.add(filteredIterator.next().getModelId());
        }

        // put replaces any earlier entry for the same entity. If two filters share a relType, only
        // the last filter's ids stay in the map, while unmatched ids from every filter accumulate.
        if (relEntity == null) {
            this.sponsorList.getUnmatchedIds().addAll(ids);
        } else {
            ((Map) this.sponsorList.getIdsByEntity()).put(relEntity, ids);
        }

        return filteredEntities;
    }

    public RelationMapper(SponsorList sponsorList) {
        this.sponsorList = sponsorList;
    }
}
