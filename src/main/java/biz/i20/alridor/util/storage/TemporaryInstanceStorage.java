/*
 * Per-app-instance preference store that holds one ConfigResponse as JSON under a single key, for
 * short-term hand-off. Values are written with setTemporary and read with getTemporary, or read
 * and cleared in one step with takeTemporary. Stores are obtained through the static Companion,
 * which caches one per AppInstance.
 */
package biz.i20.alridor.util.storage;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import app.prefs.PreferenceStore;

// Temporarily store a configured instance
public final class TemporaryInstanceStorage extends PreferenceStore {
  public static final Companion Companion = new Companion();

  public TemporaryInstanceStorage(AppInstance appInstance) {
    super(AppUtils.INSTANCE.getSharedPreferences("TemporaryInstanceStorage", appInstance));
  }

  public final ConfigResponse getTemporary() {
    String serialized = getTemporarySerialized();
    // Returns null when the key holds no string, without calling Gson.
    return serialized != null ? ResourceUtils.GSON.fromJson(serialized, ConfigResponse.class) : null;
  }

  public final String getTemporarySerialized() {
    return getString("EXTRA_TEMPORARY_INSTANCE");
  }

  // Return the temporary value and reset it
  public final ConfigResponse takeTemporary() {
    // Reads before clearing; swapping these two lines would always return the cleared value.
    ConfigResponse temporary = getTemporary();
    // Writes null over the stored value, so a second takeTemporary call reads whatever getString
    // gives back for that null write.
    setTemporary(null);
    return temporary;
  }

  public final void setTemporary(ConfigResponse value) {
    // A null value is passed through as null rather than serialized.
    setTemporarySerialized(value != null ? ResourceUtils.GSON.toJson(value) : null);
  }

  public final void setTemporarySerialized(String serialized) {
    putString("EXTRA_TEMPORARY_INSTANCE", serialized);
  }

  /**
   * Its constructor is private, so the static Companion field is the only cache. It creates a
   * store for an AppInstance on first request and reuses it afterward.
   */
  public static final class Companion extends AppInstanceCache<TemporaryInstanceStorage> {
    private Companion() {
      super(TemporaryInstanceStorage::new);
    }
  }
}
