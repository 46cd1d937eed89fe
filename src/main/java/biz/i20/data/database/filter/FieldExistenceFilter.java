/*
 * Keeps, in input order, the entities that have a param named by the "field" setting, whatever its
 * value.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FieldExistenceFilter extends Filter {

    public FieldExistenceFilter(FilterSettings filterSettings) {
        super(filterSettings, "field_existence");
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");

        // The field name is read once per call and used for every entity.
        String field = getString("field");
        List<EntityWrapper> entities2 = new ArrayList<>();

        for (EntityWrapper obj : entities) {
            if (((EntityWrapper) obj).hasParam(field)) {
                entities2.add(obj);
            }
        }

        return entities2;
    }
}
