/*
 * Loads the user's favorite entities from Realm and checks a given entity against them for
 * conflicts. getEntriesGrouped groups the pairs from UserTagManager by their first element and
 * hands the groups to RealmLoadFunction, which runs inside executeInRealm and returns wrapped
 * entities. isConflicting builds on that list, leaves out the entity itself, and asks EventMatcher
 * whether any remaining favorite conflicts.
 */
package biz.i20.alridor.favorites;

import app.calendar.events.EventMatcher;
import app.access.RealmEntityStore;

import biz.i20.alridor.session.UserTagManager;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class FavoritesRepository {
    public static final FavoritesRepository INSTANCE = new FavoritesRepository();

    private FavoritesRepository() {
    }

    public final List<EntityWrapper> getEntriesGrouped() {
        Iterable favorites = ((UserTagManager) UserTagManager.Companion.getInstance()).getFavorites();
        Map linkedHashMap = new LinkedHashMap();
        // Groups pairs by their first element and keeps first-seen order, e.g. (A,1),(B,2),(A,3)
        // gives A→[(A,1),(A,3)] and B→[(B,2)].
        for (Object next : favorites) {
            Object key = ((Pair) next).getFirst();
            Object obj = linkedHashMap.get(key);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(key, obj);
            }
            ((List) obj).add(next);
        }
        // The second pass keeps each group's key but reduces its pairs to their second elements,
        // so A→[1,3] and B→[2].
        Map linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key2 = entry.getKey();
            Iterable<Pair> iterable = (Iterable) entry.getValue();
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Pair pair : iterable) {
                arrayList.add(pair.getSecond());
            }
            linkedHashMap2.put(key2, arrayList);
        }
        // The database query runs inside executeInRealm; the result follows group order, with each
        // group's query results in turn.
        return (List) RealmEntityStore.Companion.executeInRealm(new RealmLoadFunction(linkedHashMap2));
    }

    public final boolean isConflicting(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Entities are matched by generated id, not by entity id.
        int generatedId = e.getGeneratedId();
        Iterable entriesGrouped = getEntriesGrouped();
        Collection arrayList = new ArrayList();
        for (Object next : entriesGrouped) {
            // the entity itself is not compared against
            if (((EntityWrapper) next).getGeneratedId() != generatedId) {
                arrayList.add(next);
            }
        }
        // With no other favorites there is nothing to conflict with, so EventMatcher is not
        // called.
        if (arrayList.isEmpty()) {
            return false;
        }
        return EventMatcher.instance.conflictsWithAny(e, arrayList);
    }
}
