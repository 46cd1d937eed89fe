/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native core does not load on this JVM.
 * It keeps the objects in memory, one store per configuration name, for the life of the process.
 * Model objects are stored as they are (a managed object is the object itself); queries read their
 * fields by name through reflection. Only the members that the app calls are here.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each getDefaultInstance call wraps the store for the default configuration's name in a new
 * Realm, whereas Realm caches one instance per thread and counts references to it; here write
 * transactions are guarded only by the store's ReentrantLock.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * The context is ignored in this stub, whereas Realm throws an IllegalArgumentException for a
     * null context.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = STORES.get(defaultConfiguration.name);
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.name, store);
        }
        return new Realm(store);
    }

    /** A write transaction belongs to the thread that began it; other threads wait for it. */
    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            store.attachReachable();
        } finally {
            store.writeLock.unlock();
        }
    }

    /** Ends the write transaction without attaching what it linked; changes made to objects stay (no rollback here). */
    public void cancelTransaction() {
        checkInTransaction();
        store.writeLock.unlock();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> store.rows(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        ModelFields fields = ModelFields.of(clazz);
        if (fields.primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        if (store.find(clazz, fields.primaryKey, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = fields.newInstance(clazz);
        ModelFields.set(object, fields.primaryKey, primaryKeyValue);
        store.add(object);
        return object;
    }

    /**
     * Stores the object, or copies its values into the stored object with the same primary key,
     * and does the same for the objects it links to. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A null object fails here with a NullPointerException from getClass, whereas Realm throws
        // an IllegalArgumentException for a null object.
        checkInTransaction();
        if (ModelFields.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @" + PrimaryKey.class.getSimpleName()
                    + " cannot be updated: " + object.getClass());
        }
        // When no stored object has the same key, the argument itself becomes the stored object
        // and is returned, whereas Realm always returns a separate managed copy and leaves the
        // argument unmanaged. When a stored object does have the key, its values are overwritten
        // and the argument stays unmanaged.
        return store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(new ArrayList<>(store.rows(clazz)));
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The objects of one configuration, by class, in the order they were stored. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        private final Map<Class<?>, List<Object>> tables = new HashMap<>();

        synchronized List<Object> rows(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }

        synchronized Object find(Class<?> clazz, java.lang.reflect.Field key, Object value) {
            List<Object> rows = tables.get(clazz);
            if (rows != null) {
                for (Object row : rows) {
                    if (RealmQuery.same(ModelFields.get(row, key), value)) {
                        return row;
                    }
                }
            }
            return null;
        }

        synchronized void add(Object object) {
            tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).realmStore = this;
            }
        }

        boolean holds(Object object) {
            return object instanceof RealmObject && ((RealmObject) object).realmStore == this;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> E copyOrUpdate(E object, Map<Object, Object> done) {
            if (holds(object)) {
                return object;
            }
            Object copied = done.get(object);
            if (copied != null) {
                return (E) copied;
            }
            ModelFields fields = ModelFields.of(object.getClass());
            Object existing = fields.primaryKey == null ? null
                    : find(object.getClass(), fields.primaryKey, ModelFields.get(object, fields.primaryKey));
            E target = existing != null ? (E) existing : object;
            done.put(object, target);
            if (existing == null) {
                add(object);
            }
            for (java.lang.reflect.Field field : fields.persisted) {
                Object value = ModelFields.get(object, field);
                if (value instanceof RealmModel) {
                    value = copyOrUpdate(value, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    List<Object> stored = new ArrayList<>();
                    for (Object element : list) {
                        stored.add(element instanceof RealmModel ? copyOrUpdate(element, done) : element);
                    }
                    RealmList<Object> targetList = (RealmList<Object>) ModelFields.get(target, field);
                    if (targetList == null) {
                        targetList = new RealmList<>();
                        ModelFields.set(target, field, targetList);
                    }
                    targetList.clear();
                    targetList.addAll(stored);
                    continue;
                }
                ModelFields.set(target, field, value);
            }
            return target;
        }

        /** Objects that stored objects link to are stored too, as Realm copies them in when they are linked. */
        synchronized void attachReachable() {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (List<Object> rows : new ArrayList<>(tables.values())) {
                for (Object row : new ArrayList<>(rows)) {
                    for (java.lang.reflect.Field field : ModelFields.of(row.getClass()).persisted) {
                        Object value = ModelFields.get(row, field);
                        if (value instanceof RealmModel && !holds(value)) {
                            ModelFields.set(row, field, copyOrUpdate(value, done));
                        } else if (value instanceof RealmList) {
                            @SuppressWarnings("unchecked") RealmList<Object> list = (RealmList<Object>) value;
                            for (int i = 0; i < list.size(); i++) {
                                Object element = list.get(i);
                                if (element instanceof RealmModel && !holds(element)) {
                                    list.set(i, copyOrUpdate(element, done));
                                }
                            }
                        }
                    }
                }
            }
        }

        /** Removes the objects, and every link and list entry that points at them. */
        synchronized void deleteAll(List<Object> objects) {
            Map<Object, Boolean> gone = new IdentityHashMap<>();
            for (Object object : objects) {
                if (!holds(object)) {
                    throw new IllegalArgumentException("Object not managed by this Realm, so it cannot be removed.");
                }
                List<Object> rows = tables.get(object.getClass());
                for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                    if (it.next() == object) {
                        it.remove();
                        break;
                    }
                }
                ((RealmObject) object).realmStore = null;
                ((RealmObject) object).realmDeleted = true;
                gone.put(object, Boolean.TRUE);
            }
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    for (java.lang.reflect.Field field : ModelFields.of(row.getClass()).persisted) {
                        Object value = ModelFields.get(row, field);
                        if (value != null && gone.containsKey(value)) {
                            ModelFields.set(row, field, null);
                        } else if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::containsKey);
                        }
                    }
                }
            }
        }
    }
}
