/*
 * Turns a loaded contest list into only the entities whose status is REGISTERED, as the map step
 * of ScheduleSync.getContests. Each raw entity is wrapped in EventDetails to read its status,
 * filtered, then unwrapped again. Input order is kept, and an empty input gives an empty list.
 */
package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.EventDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Keeps only the contests with the REGISTERED status
final class ContestFilter<T, R> implements Function<List<EntityWrapper>, List<EntityWrapper>> {
    public static final ContestFilter INSTANCE = new ContestFilter();

    @Override
    public final List<EntityWrapper> apply(List<EntityWrapper> rawContests) {
        Intrinsics.checkNotNullParameter(rawContests, "rawContests");
        // The wrapping pass is needed because the status is read through EventDetails, not from
        // the raw entity; the list is presized to the input size.
        Collection<EventDetails> contests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawContests, 10));
        for (EntityWrapper rawContest : rawContests) {
            contests.add(new EventDetails(rawContest));
        }

        List<EventDetails> registered = new ArrayList<>();
        for (EventDetails contest : contests) {
            if (contest.getStatus() == EventDetails.Status.REGISTERED) {
                registered.add(contest);
            }
        }

        List<EntityWrapper> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(registered, 10));
        for (EventDetails contest : registered) {
            // Unwrapping through getEntity gives back the element type that the Rx Function
            // signature has to return.
            result.add(contest.getEntity());
        }

        return result;
    }
}
