/*
 * Keeps a local list of scheduled entity ids for each entity class in a per-user
 * shared-preferences file, and exposes them through ScheduleRegistrar. Each preference key is an
 * entity class name and its value an integer list; getIds reads one list and getAllIds reads every
 * key. Registering marks the entity as a favorite, appends its id and saves only if the list
 * changed; unregistering clears the favorite flag and removes every copy of the id. The async
 * variants do the same synchronous work at call time and wrap its Boolean in a Single.
 */
package biz.i20.alridor.alarm.condition;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

public final class PrefsScheduleController implements PreferenceAccessor, ScheduleRegistrar {
    /**
     * Backing store opened on the per-user file in the constructor; all reads and writes go
     * through it.
     */
    private final PreferenceStore store;

    /**
     * Every key in the backing file, including any written through the public put, not only id
     * lists.
     */
    public Set<String> getKeys() {
        return this.store.getPrefs().getAll().keySet();
    }

    @Override
    public boolean getBool(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.store.getBool(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.store.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.store.getLong(key, defaultValue);
    }

    @Override
    public void put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.store.put(key, value);
    }

    public PrefsScheduleController(AppInstance appInstance, int userId) {
        Intrinsics.checkNotNullParameter(appInstance, "appInstance");
        // The file name ends with the user id, e.g. user 42 uses PrefsScheduleController_42, so
        // each user keeps a separate schedule.
        this.store = new PreferenceStore(AppUtils.INSTANCE.getSharedPreferences("PrefsScheduleController_" + userId, appInstance));
    }

    /**
     * Reads each key's list through getIds and collects key-to-list pairs into a map; with no keys
     * the result is an empty map.
     */
    public final Map<String, List<Integer>> getAllIds() {
        Iterable keys = getKeys();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            arrayList.add(TuplesKt.to(key, getIds(key)));
        }
        return MapsKt.toMap(arrayList);
    }

    public List<Integer> getIds(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.store.getIntList(key);
    }

    private final void saveIds(String key, List<Integer> ids) {
        put(key, ids);
    }

    /**
     * True when the entity's id appears in the list stored under its entity class, e.g. class
     * event with id 7 looks in the list under key event.
     */
    public final boolean containsEvent(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return getIds(e.getEntityClass()).contains(Integer.valueOf(e.getEntityId()));
    }

    private final boolean registerEventSync(EntityWrapper e) {
        // The favorite flag is set before the list check, so it is set even when the id was
        // already stored and false is returned.
        FavoritesKt.setFavorite(e, true);
        int id = e.getEntityId();
        String entityClass = e.getEntityClass();
        List<Integer> ids = getIds(entityClass);
        // Appending and then taking distinct keeps order and drops a duplicate: [3, 7] plus 7
        // gives [3, 7], equal to the original, so nothing is saved; [3] plus 7 gives [3, 7] and is
        // saved.
        List updated = CollectionsKt.distinct(CollectionsKt.plus(ids, Integer.valueOf(id)));
        if (Intrinsics.areEqual(ids, updated)) {
            return false;
        }
        saveIds(entityClass, updated);
        return true;
    }

    private final boolean unregisterEventSync(EntityWrapper e) {
        // The favorite flag is cleared whether or not the id is found.
        FavoritesKt.setFavorite(e, false);
        int id = e.getEntityId();
        String entityClass = e.getEntityClass();
        List<Integer> ids = getIds(entityClass);
        // Works on a mutable copy so the list from getIds stays unchanged for the comparison
        // below.
        List updated = CollectionsKt.toMutableList(ids);
        // Removes every element equal to the id, e.g. [7, 3, 7] without 7 becomes [3]; if none
        // match, the lists stay equal and false is returned.
        CollectionsKt.removeAll(updated, new EventIdMatcher(id));
        if (Intrinsics.areEqual(ids, updated)) {
            return false;
        }
        saveIds(entityClass, (List<Integer>) updated);
        return true;
    }

    @Override
    public boolean registerEvent(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return registerEventSync(e);
    }

    @Override
    public Single<Boolean> registerEventAsync(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // registerEvent runs right away on the caller's thread, not on subscription; the Single
        // only carries the result already computed.
        Single<Boolean> u = Single.just(Boolean.valueOf(registerEvent(e)));
        Intrinsics.checkNotNullExpressionValue(u, "Single.just(registerEventSync(e))");
        return u;
    }

    @Override
    public boolean unregisterEvent(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return unregisterEventSync(e);
    }

    @Override
    public Single<Boolean> unregisterEventAsync(EntityWrapper e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // As with registration, the removal happens immediately, before anything subscribes.
        Single<Boolean> u = Single.just(Boolean.valueOf(unregisterEvent(e)));
        Intrinsics.checkNotNullExpressionValue(u, "Single.just(unregisterEventSync(e))");
        return u;
    }
}
