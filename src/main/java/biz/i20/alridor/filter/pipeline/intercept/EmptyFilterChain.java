/*
 * Mutable chain with no starting filters and no type restriction, which yields an empty list until
 * at least one filter has been added.
 */
package biz.i20.alridor.filter.pipeline.intercept;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyFilterChain extends MutableFilterChain {

    public EmptyFilterChain() {
        // Mask 3 selects both defaults: an empty filter list and a null type.
        super(null, null, 3, null);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        return getFilters().isEmpty() ? CollectionsKt.emptyList() : super.filterEntities(entities);
    }
}
