/*
 * Wraps each EntityWrapper from a contest load in a new EventDetails, keeping the order. The
 * refresh pipeline applies it before setContests stores the result.
 */
package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class ContestEntityMapper<T, R> implements Function {

    public static final ContestEntityMapper instance = new ContestEntityMapper();

    public final List<EventDetails> mapToContests(List<EntityWrapper> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList<EventDetails> contests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));

        for (EntityWrapper entity : it) {
            contests.add(new EventDetails(entity));
        }

        return contests;
    }

    @Override
    public Object apply(Object o) {
        // This is the Rx entry point. Because of the unchecked cast, an input that is not a list
        // fails with ClassCastException.
        return mapToContests((List) o);
    }
}
