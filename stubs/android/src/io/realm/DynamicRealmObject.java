/*
 * Part of the in-memory stand-in for Realm (see Realm.java and DynamicRealm.java): an object of a
 * DynamicRealm, its fields read by name.
 */
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {

    private final Map<String, Object> values = new HashMap<>();
    private final List<DynamicRealmObject> table;

    DynamicRealmObject(List<DynamicRealmObject> table) {
        this.table = table;
    }

    Object get(String fieldName) {
        if (!values.containsKey(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return values.get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) get(fieldName)).intValue();
    }

    public long getLong(String fieldName) {
        return ((Number) get(fieldName)).longValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) get(fieldName);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    /**
     * Removes the object without checking for an open write transaction, unlike Realm, which
     * throws IllegalStateException outside one.
     */
    public void deleteFromRealm() {
        if (!table.remove(this)) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
    }
}
