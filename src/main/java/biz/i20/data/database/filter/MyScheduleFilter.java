/*
 * Keeps, in input order, the entities whose type is one of the colon-separated names in the
 * "TYPES" setting.
 */
package biz.i20.data.database.filter;

import biz.i20.data.database.model.FilterSettings;
import biz.i20.data.database.wrapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MyScheduleFilter extends Filter {

    public MyScheduleFilter(FilterSettings filterSettings) {
        super(filterSettings, "mySchedule");
    }

    @Override
    public List<EntityWrapper> filterEntities(List<EntityWrapper> entities) {
        Intrinsics.checkParameterIsNotNull(entities, "entities");
        // The setting is split once per call, and the list is used for every entity.
        List<String> types = getTypes();
        List<EntityWrapper> entities2 = new ArrayList<>();
        for (EntityWrapper obj : entities) {
            if (types.contains(((EntityWrapper) obj).getType())) {
                entities2.add(obj);
            }
        }
        return entities2;
    }

    public final List<String> getTypes() {
        // The split is case-sensitive and has no limit, so "event:session" gives ["event",
        // "session"]. Empty pieces are kept, as in "event::".
        return StringsKt.split(getString("TYPES"), new String[] { ":" }, false, 0);
    }
}
