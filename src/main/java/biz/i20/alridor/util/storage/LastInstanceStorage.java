/*
 * Per-app-instance preference store that keeps one ConfigResponse as a JSON string under a single
 * key. The object accessors convert with the shared Gson instance. The static Companion hands out
 * the store for a given or current AppInstance, creating it on first request through
 * AppInstanceCache.
 */
package biz.i20.alridor.util.storage;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import app.prefs.PreferenceStore;

// Used for storing the application instance last
// added to this application instance
public final class LastInstanceStorage extends PreferenceStore {
  public static final Companion Companion = new Companion();

  public LastInstanceStorage(AppInstance appInstance) {
    super(AppUtils.INSTANCE.getSharedPreferences("LastInstanceStorage", appInstance));
  }

  public final ConfigResponse getLast() {
    String serialized = getLastSerialized();
    // Returns null when nothing has been stored, and skips parsing in that case.
    return serialized != null ? ResourceUtils.GSON.fromJson(serialized, ConfigResponse.class) : null;
  }

  public final String getLastSerialized() {
    return getString("EXTRA_LAST_INSTANCE");
  }

  public final void setLast(ConfigResponse last) {
    // Passes null straight through rather than serializing it, so the key is written with null.
    setLastSerialized(last != null ? ResourceUtils.GSON.toJson(last) : null);
  }

  public final void setLastSerialized(String serialized) {
    putString("EXTRA_LAST_INSTANCE", serialized);
  }

  /**
   * Its constructor is private, so the static Companion field is its only instance. Callers use
   * LastInstanceStorage.Companion.getCurrent() or getFor(instance).
   */
  public static final class Companion extends AppInstanceCache<LastInstanceStorage> {
    private Companion() {
      super(LastInstanceStorage::new);
    }
  }
}
