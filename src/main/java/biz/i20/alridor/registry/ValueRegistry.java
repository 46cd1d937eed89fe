/*
 * Restricts a HashMap to String keys and HexColor values at the Object-typed Map entry points.
 * Each overridden lookup or removal first checks the argument's type, and on a mismatch it answers
 * false, null or the default without querying the map. Every typed helper calls the super method
 * directly, and every override routes through a helper, so size, views and lookups all reflect
 * HashMap's own storage.
 */
package biz.i20.alridor.registry;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map from string keys to {@link HexColor} values that treats keys and values of any other type
 * as absent.
 */
public final class ValueRegistry extends HashMap<String, HexColor> {

    /**
     * Must call super.containsKey and not containsKey, because the override below calls this
     * helper and the pair would recurse without end; the same holds for every helper in this
     * class.
     */
    public boolean hasKey(String key) {
        return super.containsKey(key);
    }

    public boolean hasValue(HexColor value) {
        return super.containsValue(value);
    }

    @Override
    public final boolean containsKey(Object key) {
        if (key instanceof String) {
            return hasKey((String) key);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        if (value instanceof HexColor) {
            return hasValue((HexColor) value);
        }
        return false;
    }

    public HexColor getValue(String key) {
        return super.get(key);
    }

    public Set<Map.Entry<String, HexColor>> entries() { return super.entrySet(); }

    public Set<String> keys() { return super.keySet(); }

    @Override
    public final HexColor get(Object key) {
        if (key instanceof String) {
            return getValue((String) key);
        }
        return null;
    }

    public HexColor getValueOrDefault(String key, HexColor defaultValue) {
        return (HexColor) super.getOrDefault(key, defaultValue);
    }

    public int count() { return super.size(); }

    @Override
    public final HexColor getOrDefault(Object key, HexColor defaultValue) {
        // A null key passes this test and goes to HashMap, which supports a null key. For example,
        // getOrDefault(null, c) returns the value mapped to null or c, while getOrDefault(42, c)
        // returns c without a lookup.
        if ((key != null ? (key instanceof String) : true)) {
            return getValueOrDefault((String) key, defaultValue);
        }
        return defaultValue;
    }

    public Collection valueList() {
        return super.values();
    }

    public HexColor removeKey(String key) {
        return super.remove(key);
    }

    @Override
    public final HexColor remove(Object key) {
        if (key instanceof String) {
            return removeKey((String) key);
        }
        return null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // A null key and a null value both pass the type test and go to HashMap's conditional
        // remove, which removes the entry only when the key currently maps to an equal value.
        if ((key != null ? (key instanceof String) : true) && ((value != null ? (value instanceof HexColor) : true))) {
            return removeEntry((String) key, (HexColor) value);
        }
        return false;
    }

    @Override
    public final int size() { return count(); }

    public boolean removeEntry(String key, HexColor value) {
        return super.remove(key, value);
    }

    @Override
    public final Set<Map.Entry<String, HexColor>> entrySet() { return entries(); }

    @Override
    public final Set<String> keySet() { return keys(); }

    @Override
    public final Collection<HexColor> values() { return valueList(); }
}
