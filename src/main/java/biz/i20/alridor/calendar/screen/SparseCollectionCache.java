/*
 * Two-level cache of entity lists per collection: an in-memory SparseArray in front of
 * DiskCollection, both keyed by the id of the component's entity. Writes and removals go to both
 * levels together. A load checks memory first and, on a miss, reads disk and keeps any result in
 * memory. Components whose entity id is not positive are skipped: store and remove do nothing and
 * load returns null.
 */
package biz.i20.alridor.calendar.screen;

import android.util.SparseArray;

import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

public final class SparseCollectionCache implements CollectionCache {
    private final DiskCollection disk = new DiskCollection();
    private final SparseArray<List<EntityWrapper>> entries = new SparseArray<>();

    // Only entities with a positive id are cached.
    private Integer idOf(CollectionFlowComponent collectionComponent) {
        Integer id = collectionComponent.getComponentObject().getEntity().getId();
        return id > 0 ? id : null;
    }

    private List<EntityWrapper> loadFromDisk(int id) {
        List<EntityWrapper> list = disk.loadEntities(id);
        if (list != null) {
            // Filling memory here means later loads for this id skip the preference read and the
            // Realm lookup.
            entries.put(id, list);
        }
        return list;
    }

    private List<EntityWrapper> getCached(int id) {
        return entries.get(id, null);
    }

    @Override
    public void store(CollectionFlowComponent collectionComponent, List<EntityWrapper> data) {
        Integer id = idOf(collectionComponent);
        if (id != null) {
            entries.put(id, data);
            disk.saveEntities(id, data);
        }
    }

    @Override
    public List<EntityWrapper> load(CollectionFlowComponent collectionComponent) {
        Integer id = idOf(collectionComponent);
        if (id == null) {
            return null;
        }
        List<EntityWrapper> cached = getCached(id);
        // Example: the first load for id 7 in a new cache misses memory, reads disk and caches the
        // list, and the next load for 7 returns it from memory.
        return cached != null ? cached : loadFromDisk(id);
    }

    @Override
    public void remove(CollectionFlowComponent collectionComponent) {
        Integer id = idOf(collectionComponent);
        if (id != null) {
            entries.remove(id);
            disk.delete(id);
        }
    }

    @Override
    public void clear() {
        entries.clear();
        disk.clear();
    }
}
