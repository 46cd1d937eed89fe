/*
 * Marks every entity of a loaded schedule as a favorite through FavoritesKt.setFavorite.
 * ScheduleSync.getMeetingsAndEvents runs it in doOnSuccess, so the flag is set before subscribers
 * receive the list.
 */
package biz.i20.alridor.favorites;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ScheduleLogger<T> implements Consumer<List<EntityWrapper>> {
    public static final ScheduleLogger INSTANCE = new ScheduleLogger();

    @Override
    public final void accept(List<EntityWrapper> schedule) {
        // A null list fails this check before the loop; an empty list changes nothing.
        Intrinsics.checkNotNullExpressionValue(schedule, "schedule");
        Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schedule, 10));
        for (EntityWrapper entity : schedule) {
            // Entities are changed in place, so the objects in the emitted list carry the flag.
            FavoritesKt.setFavorite(entity, true);
            results.add(Unit.INSTANCE);
        }

    }
}
