package biz.i20.alridor.favorites;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.sort.SortSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import g.d.h0.g_2;

import kotlin.c0.o_2;
import kotlin.h0.d.l_2;

final class FavoritesMerger<T, R> implements g_2<List<EntityWrapper>, List<EntityWrapper>> {
    final SortSpec sortSpec;

    FavoritesMerger(SortSpec sortSpec) {
        this.sortSpec = sortSpec;
    }

    @Override
    public final List<EntityWrapper> f(List<EntityWrapper> favorites) {
        l_2.g(favorites, "favorites");
        Collection<EntityWrapper> meetingFavorites = new ArrayList<>();
        for (EntityWrapper favorite : favorites) {
            if (favorite.isEntityClass("meeting")) {
                meetingFavorites.add(favorite);
            }
        }

        List<EntityWrapper> meetings = o_2.D0(meetingFavorites, this.sortSpec);
        Collection<EntityWrapper> eventFavorites = new ArrayList<>();
        for (EntityWrapper favorite : favorites) {
            if (favorite.isEntityClass("event")) {
                eventFavorites.add(favorite);
            }
        }

        List<EntityWrapper> events = o_2.D0(eventFavorites, this.sortSpec);
        return o_2.u0(meetings, events);
    }
}
