/*
 * Loads entities from an open Realm for a map from type name to id collection, and wraps each
 * loaded Profile in an EntityWrapper. FavoritesRepository builds the map and runs this function
 * through executeInRealm.
 */
package biz.i20.alridor.favorites;

import app.data.realm.TypedRealmStore;

import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RealmLoadFunction extends Lambda<List<? extends EntityWrapper>> implements Function1<Realm, List<? extends EntityWrapper>> {
    /**
     * Keys must be Strings and values Collections of ids; other types fail with ClassCastException
     * when the function is invoked.
     */
    final Map grouped;

    RealmLoadFunction(Map map) {
        super(1);
        this.grouped = map;
    }

    @Override
    public final List<EntityWrapper> invoke(Realm wVar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wVar, "r");
        Map map = this.grouped;
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // One query per type; the results for all types are appended into a single list in map
            // order.
            CollectionsKt.addAll(arrayList, TypedRealmStore.Queries.findAllByTypeAndIds(wVar, (String) entry.getKey(), (Collection) entry.getValue()));
        }
        ArrayList<EntityWrapper> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        // Every query result is cast to Profile, so a row of another class would throw
        // ClassCastException here.
        for (Profile profile : (ArrayList<Profile>) arrayList) {
            arrayList2.add(new EntityWrapper(profile));
        }
        return arrayList2;
    }
}
