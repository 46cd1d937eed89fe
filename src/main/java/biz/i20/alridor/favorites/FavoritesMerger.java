/*
 * Reorders a schedule so that all meeting entities come first and all event entities follow, each
 * group sorted with the SortSpec given at construction. ScheduleSync.getMeetingsAndEvents uses it
 * with a start-date sort. Entries of any other class are dropped.
 */
package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.SortSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FavoritesMerger<T, R> implements Function<List<EntityWrapper>, List<EntityWrapper>> {
    final SortSpec sortSpec;

    FavoritesMerger(SortSpec sortSpec) {
        this.sortSpec = sortSpec;
    }

    @Override
    public final List<EntityWrapper> apply(List<EntityWrapper> favorites) {
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        Collection<EntityWrapper> meetingFavorites = new ArrayList<>();
        for (EntityWrapper favorite : favorites) {
            // Example: input [event E2, meeting M1, other X, event E1] gives [M1] in this pass,
            // [E2, E1] sorted in the next pass, and X in neither.
            if (favorite.isEntityClass("meeting")) {
                meetingFavorites.add(favorite);
            }
        }

        List<EntityWrapper> meetings = CollectionsKt.sortedWith(meetingFavorites, this.sortSpec);
        Collection<EntityWrapper> eventFavorites = new ArrayList<>();
        for (EntityWrapper favorite : favorites) {
            if (favorite.isEntityClass("event")) {
                eventFavorites.add(favorite);
            }
        }

        List<EntityWrapper> events = CollectionsKt.sortedWith(eventFavorites, this.sortSpec);
        // plus builds a new list with meetings before events, and the input list is left as it
        // was.
        return CollectionsKt.plus(meetings, events);
    }
}
