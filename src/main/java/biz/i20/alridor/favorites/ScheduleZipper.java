/*
 * The zip function for ScheduleSync.getMeetingsAndEvents, which concatenates two entity lists into
 * a new one, with the first list before the second. Both arguments are null-checked. Duplicates
 * are kept, so lists of 3 and 2 entries give 5.
 */
package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import io.reactivex.functions.BiFunction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Appends the registered contests to the meetings and events
final class ScheduleZipper<T1, T2, R> implements BiFunction<List<EntityWrapper>, List<EntityWrapper>, List<EntityWrapper>> {
    public static final ScheduleZipper INSTANCE = new ScheduleZipper();

    @Override
    public final List<EntityWrapper> apply(List<EntityWrapper> t1, List<EntityWrapper> t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        return CollectionsKt.plus(t1, t2);
    }
}
