/*
 * Persists the ordered list of entity model ids for each collection id, and rebuilds entity lists
 * from them. saveEntities writes the ids under the collection id turned into a string key.
 * loadEntities reads them back, fetches the matching entities from the Realm holder and restores
 * the stored order. delete drops one key.
 */
package biz.i20.alridor.calendar.screen;

import android.content.Context;

import app.access.RealmEntityStore;
import app.prefs.PreferenceStore;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.data.database.OrderingComparator;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entity ids of each collection in shared preferences.
 */
public final class DiskCollection extends PreferenceStore {
    public DiskCollection() {
        super(ZalveroViewsKt.appContext().getSharedPreferences("DiskCollection", Context.MODE_PRIVATE));
    }

    private String keyFor(int id) {
        return String.valueOf(id);
    }

    public final void delete(int id) {
        remove(keyFor(id));
    }

    public final List<EntityWrapper> loadEntities(int id) {
        List<Integer> ids = getIntList(keyFor(id));
        // An empty id list returns null, so a saved empty collection reads back the same as a
        // missing one, and SparseCollectionCache then leaves memory unfilled.
        if (ids.isEmpty()) {
            return null;
        }
        List<EntityWrapper> entities = RealmEntityStore.Companion.getRealmHolder().findAllObjByGeneratedIds(ids);
        // Sorts the fetched entities by the position of their ids in the stored list, so the order
        // given to saveEntities is kept.
        return OrderingComparator.Factory.<EntityWrapper>create(ids).sortBy(entities);
    }

    public final void saveEntities(int id, List<EntityWrapper> data) {
        List<Integer> ids = new ArrayList<>(data.size());
        for (EntityWrapper entity : data) {
            ids.add(entity.getModelId());
        }
        put(keyFor(id), ids);
    }
}
