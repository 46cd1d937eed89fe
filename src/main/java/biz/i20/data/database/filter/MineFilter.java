/*
 * Keeps, in input order, the entities for which the shared predicate from
 * FilterDefaults.ObjectFilterDefaults returns true. This method doesn't read the filter's
 * settings.
 */
package biz.i20.data.database.filter;

import app.access.FilterDefaults;
import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps entities accepted by the default object filter predicate.
 */
public final class MineFilter extends Filter {

    public MineFilter(FilterSettings filterSettings) {
        super(filterSettings, "mine");
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        List<EntityWrapper> entities2 = new ArrayList<>();
        for (EntityWrapper obj : entities) {
            // The predicate is fetched again for each entity. Its result is cast to Boolean, so a
            // non-Boolean result throws ClassCastException.
            if (((Boolean) (FilterDefaults.ObjectFilterDefaults.INSTANCE.getPredicate().invoke(obj))).booleanValue()) {
                entities2.add(obj);
            }
        }
        return entities2;
    }
}
