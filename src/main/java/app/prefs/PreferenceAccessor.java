/*
 * Store interface with typed getters that take a caller default and an untyped put, plus static
 * helpers that supply each getter's default when the caller omits it.
 */
package app.prefs;

public interface PreferenceAccessor {
    final class PreferenceAccessorDefaults {
        public static boolean getBool(PreferenceAccessor preferenceAccessor, String key, boolean defaultValue, int mask, Object obj) {
            // Follows Kotlin's default-argument convention: a non-null last argument marks a super
            // call, which is refused here.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBool");
            }

            // Bit 2 marks defaultValue as omitted, so getBool(store, k, true, 2, null) ignores
            // true and asks for getBool(k, false).
            if ((mask & 2) != 0) {
                defaultValue = false;
            }

            return preferenceAccessor.getBool(key, defaultValue);
        }

        public static int getInt(PreferenceAccessor preferenceAccessor, String key, int defaultValue, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInt");
            }

            // The same rule applies to ints: mask 2 replaces the caller's defaultValue with 0,
            // while mask 0 keeps it.
            if ((mask & 2) != 0) {
                defaultValue = 0;
            }

            return preferenceAccessor.getInt(key, defaultValue);
        }

        public static long getLong(PreferenceAccessor preferenceAccessor, String key, long defaultValue, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLong");
            }

            if ((mask & 2) != 0) {
                defaultValue = 0L;
            }

            return preferenceAccessor.getLong(key, defaultValue);
        }
    }

    boolean getBool(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    /**
     * Takes any value type; Preference passes its T here for both plain and override keys.
     */
    void put(String key, Object value);
}
