package biz.i20.alridor.schedule.related;

import biz.i20.data.database.object.EntityObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Appends the excluded list to the schedule and drops duplicates, keeping order and the earliest
 * copy.
 */
final class UniqueEventFilter implements Function<List<EntityObject>, List<EntityObject>> {
    final List<EntityObject> excluded;

    UniqueEventFilter(List<EntityObject> excluded) {
        this.excluded = excluded;
    }

    @Override
    public final List<EntityObject> apply(List<EntityObject> mySchedule) {
        Iterable<EntityObject> combined = CollectionsKt.plus(mySchedule, this.excluded);
        HashSet<Object> ids = new HashSet<>();
        ArrayList<EntityObject> destination = new ArrayList<>();

        // keeps the first entity for each type + id pair
        for (EntityObject it : combined) {
            // Key is type followed by id, e.g. type "event" and id 12 give "event12".
            if (ids.add(it.getType() + it.getId())) {
                destination.add(it);
            }
        }

        return destination;
    }
}
