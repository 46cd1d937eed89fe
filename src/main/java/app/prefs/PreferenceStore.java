/*
 * Wraps one SharedPreferences for typed reads and writes. The getters pass the caller's default
 * straight through, and int and long lists are parsed back from one comma-joined string. put
 * chooses the editor call from the value's runtime type, then calls apply. The protected factories
 * give Preference objects this store and a key, and the static $default helpers fill in an omitted
 * default from bit 2 of a mask before calling them.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the preference holders: typed reads and writes on one SharedPreferences file, and the
 * factories of the Preference properties that subclasses declare. Lists are stored as their values
 * joined by commas.
 */
public class PreferenceStore implements PreferenceAccessor {

    /**
     * The one preference file every method here reads and edits; it is set once and never
     * replaced.
     */
    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        // Fails at construction on null rather than at the first read.
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * True for a stored key of any type, so it does not tell whether a typed getter will succeed.
     */
    public final boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * The typed getters return the default only for an absent key; a key stored with another type
     * makes SharedPreferences throw ClassCastException.
     */
    @Override
    public boolean getBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public final String getString(String key) {
        return prefs.getString(key, null);
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * An absent key gives the immutable Collections.emptySet, so callers must copy it before
     * adding.
     */
    public final Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, Collections.emptySet());
    }

    /**
     * Example: a stored "4,,9" gives [4, 9], while "4, 9" throws NumberFormatException because the
     * part " 9" keeps its space.
     */
    public final List<Integer> getIntList(String key) {
        List<Integer> values = new ArrayList<>();
        for (String part : split(key)) {
            values.add(Integer.valueOf(part));
        }
        return values;
    }

    public final List<Long> getLongList(String key) {
        List<Long> values = new ArrayList<>();
        for (String part : split(key)) {
            values.add(Long.valueOf(part));
        }
        return values;
    }

    /**
     * Returns the non-empty comma-separated parts; an absent key reads as empty text and so gives
     * an empty list.
     */
    private List<String> split(String key) {
        String joined = prefs.getString(key, "");
        List<String> parts = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    /** A null value removes the key. */
    @Override
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            // Elements are converted with String.valueOf, so a Set of Integers is stored as
            // strings and a null element as the text null.
            Set<String> strings = new HashSet<>();
            for (Object element : (Set<?>) value) {
                strings.add(String.valueOf(element));
            }
            editor.putStringSet(key, strings);
        } else if (value instanceof Collection) {
            StringBuilder joined = new StringBuilder();
            for (Object element : (Collection<?>) value) {
                // A comma is placed only between elements, so an empty collection stores an empty
                // string.
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(element);
            }
            editor.putString(key, joined.toString());
        } else {
            // Thrown before apply, so an unsupported type such as Double leaves the file
            // unchanged.
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName() + " under " + key);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * A null value removes the key, through put.
     */
    public final void putString(String key, String value) {
        put(key, value);
    }

    public final void putInt(String key, int value) {
        put(key, value);
    }

    public final void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public final void clear() {
        prefs.edit().clear().apply();
    }

    protected final BooleanPreference booleanPref(String key, boolean defaultValue) {
        return new BooleanPreference(this, key, defaultValue);
    }

    protected final IntPreference intPref(String key) {
        return new IntPreference(this, key);
    }

    protected final DefaultIntPreference intPref(String key, int defaultValue) {
        return new DefaultIntPreference(this, key, defaultValue);
    }

    protected final DefaultStringPreference stringPref(String key, String defaultValue) {
        return new DefaultStringPreference(this, key, defaultValue);
    }

    /** A string preference that reads null while the key is absent. */
    protected final StringPreference nullableStringPref(String key) {
        return new StringPreference(this, key);
    }

    /** An int preference that reads null while the key is absent. */
    protected final IntPreference nullableIntPref(String key) {
        // Same as intPref(key): the returned IntPreference has no default of its own.
        return intPref(key);
    }

    protected final IntListPreference intListPref(String key) {
        return new IntListPreference(this, key);
    }

    protected final LongListPreference longListPref(String key) {
        return new LongListPreference(this, key);
    }

    protected final StringSetPreference stringSetPref(String key) {
        return new StringSetPreference(this, key);
    }

    /** Bit 2 of the mask means the default was not given: false. */
    public static BooleanPreference booleanPrefDefault$default(PreferenceStore store, String key, boolean defaultValue, int mask, Object marker) {
        // Example: mask 2 gives false whatever defaultValue is, and mask 0 passes defaultValue
        // through.
        return store.booleanPref(key, (mask & 2) == 0 && defaultValue);
    }

    /** Bit 2 of the mask means the default was not given: 0. */
    public static DefaultIntPreference intPrefDefault$default(PreferenceStore store, String key, int defaultValue, int mask, Object marker) {
        return store.intPref(key, (mask & 2) != 0 ? 0 : defaultValue);
    }

    public static DefaultIntPreference intPref$default(PreferenceStore store, String key, int defaultValue, int mask, Object marker) {
        return intPrefDefault$default(store, key, defaultValue, mask, marker);
    }

    /** Bit 2 of the mask means the default was not given: "" (the preference has a non-null fallback). */
    public static DefaultStringPreference stringPrefDefault$default(PreferenceStore store, String key, String defaultValue, int mask, Object marker) {
        return store.stringPref(key, (mask & 2) != 0 ? "" : defaultValue);
    }

    public static DefaultStringPreference stringPref$default(PreferenceStore store, String key, String defaultValue, int mask, Object marker) {
        return stringPrefDefault$default(store, key, defaultValue, mask, marker);
    }
}
