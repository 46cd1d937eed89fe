/*
 * RxJava map step that appends the excluded list after the schedule list and keeps one entity per
 * key, preserving order, so a schedule entry wins over its repeat.
 */
package biz.i20.alridor.schedule.related;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class UniqueEventFilter implements Function<List<EntityWrapper>, List<EntityWrapper>> {
    final List<EntityWrapper> excluded;

    UniqueEventFilter(List<EntityWrapper> excluded) {
        this.excluded = excluded;
    }

    @Override
    public final List<EntityWrapper> apply(List<EntityWrapper> mySchedule) {
        Iterable<EntityWrapper> combined = CollectionsKt.plus(mySchedule, this.excluded);
        HashSet<Object> ids = new HashSet<>();
        ArrayList<EntityWrapper> destination = new ArrayList<>();

        // keeps the first entity for each type + id pair
        for (EntityWrapper it : combined) {
            // The key joins type and id as a string, so "event" and 12 give "event12"; add returns
            // false for a key already seen, so [event12] plus [event12, meeting3] yields [event12,
            // meeting3].
            if (ids.add(it.getType() + it.getId())) {
                destination.add(it);
            }
        }

        return destination;
    }
}
