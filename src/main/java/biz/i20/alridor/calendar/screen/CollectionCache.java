/*
 * Defines a cache of entity lists per collection component and one shared default implementation.
 * Callers reach it through the holder constant, whose getDefault returns the DefaultCacheDelegate
 * singleton. That delegate forwards store, load, remove and clear unchanged to a single
 * SparseCollectionCache, so every user of the default shares one in-memory map and one preference
 * store.
 */
package biz.i20.alridor.calendar.screen;

import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

public interface CollectionCache {
    /**
     * Interface fields are implicitly public static final, so this is one shared holder reachable
     * as CollectionCache.holder.
     */
    CollectionCacheHolder holder = CollectionCacheHolder.INSTANCE;

    void store(CollectionFlowComponent collectionComponent, List<EntityWrapper> data);

    List<EntityWrapper> load(CollectionFlowComponent collectionComponent);

    void remove(CollectionFlowComponent collectionComponent);

    void clear();

    final class DefaultCacheDelegate implements CollectionCache {
        public static final DefaultCacheDelegate INSTANCE = new DefaultCacheDelegate();
        /**
         * Built together with INSTANCE, so there is only one instance of it for the default path.
         */
        private final SparseCollectionCache cache = new SparseCollectionCache();

        @Override
        public void store(CollectionFlowComponent collectionComponent, List<EntityWrapper> data) {
            cache.store(collectionComponent, data);
        }

        @Override
        public List<EntityWrapper> load(CollectionFlowComponent collectionComponent) {
            return cache.load(collectionComponent);
        }

        @Override
        public void remove(CollectionFlowComponent collectionComponent) {
            cache.remove(collectionComponent);
        }

        @Override
        public void clear() {
            cache.clear();
        }
    }

    final class CollectionCacheHolder {
        static final CollectionCacheHolder INSTANCE = new CollectionCacheHolder();

        private CollectionCacheHolder() {}

        public final CollectionCache getDefault() {
            return DefaultCacheDelegate.INSTANCE;
        }
    }
}
