/*
 * Loads bookmarked entities inside a Realm. For each entity type in the map it queries the store
 * for the listed ids and collects every result into one list. It then wraps each result as an
 * EntityWrapper. BookmarkPolicy builds the map and runs this loader through executeInRealm.
 */
package biz.i20.alridor.bookmark;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import app.data.realm.TypedRealmStore;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BookmarkEntityLoader extends Lambda<List<EntityWrapper>> implements Function1<Realm, List<EntityWrapper>> {
    final Map<String, ? extends List<Integer>> groups;

    BookmarkEntityLoader(Map<String, ? extends List<Integer>> map) {
        super(1);
        this.groups = map;
    }

    @Override
    public final List<EntityWrapper> invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "r");
        Map<String, ? extends List<Integer>> map = this.groups;
        ArrayList entities = new ArrayList();
        // Results follow the map's iteration order, so with a LinkedHashMap the types appear in
        // the order they were first inserted. An empty map yields an empty list.
        for (Map.Entry<String, ? extends List<Integer>> entry : map.entrySet()) {
            CollectionsKt.addAll(entities, TypedRealmStore.Queries.findAllByTypeAndIds(realm, entry.getKey(), entry.getValue()));
        }
        ArrayList<EntityWrapper> wrappers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            wrappers.add(new EntityWrapper((Profile) it.next()));
        }
        return wrappers;
    }
}
