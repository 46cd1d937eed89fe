/*
 * Applies no filtering. It passes null as the filter's name and returns the caller's own list
 * object.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PassThroughFilter extends Filter {

    public PassThroughFilter(FilterSettings filterSettings) {
        super(filterSettings, null);
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // No copy is made, so changes to the returned list also change the caller's list.
        return entities;
    }
}
