/*
 * Part of the in-memory stand-in for Realm (see Realm.java): the untyped view of a store that a
 * migration is handed, its classes and objects named by strings.
 */
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();
    private final Map<String, List<DynamicRealmObject>> tables = new HashMap<>();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        if (schema.get(className) == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        List<DynamicRealmObject> rows = tables.computeIfAbsent(className, c -> new ArrayList<>());
        return new RealmQuery<>(() -> new ArrayList<>(rows));
    }
}
