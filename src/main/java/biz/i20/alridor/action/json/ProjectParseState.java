/*
 * Runs a full import of a config response for one app instance and records in shared preferences
 * whether the last import finished. parse clears the flag, imports through the current
 * EntityImporter, then sets the flag, so an exception mid-import leaves isParsed false. All
 * preference reads and writes are delegated to a PreferenceStore.
 */
package biz.i20.alridor.action.json;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;

public final class ProjectParseState implements ProjectParser, PreferenceAccessor {

   private final PreferenceStore prefs;

   private final boolean readParsedFlag() {
      // Reads false when the flag has never been written.
      return PreferenceAccessor.PreferenceAccessorDefaults.getBool(this, "PREF_IS_PARSED", false, 2, null);
   }

   private final void writeParsedFlag(boolean value) {
      this.put("PREF_IS_PARSED", value);
   }

   @Override
   public void parse(ConfigResponse instance) {
      this.writeParsedFlag(false);
      EntityImporter.Companion.getCurrent().importInstance(instance);
      this.writeParsedFlag(true);
   }

   @Override
   public boolean isParsed() {
      return this.readParsedFlag();
   }

   @Override
   public void clear() {
      // Clears every key in the store, which includes the parsed flag.
      prefs.clear();
   }

   @Override
   public boolean getBool(String key, boolean defaultVal) {
      return this.prefs.getBool(key, defaultVal);
   }

   @Override
   public int getInt(String key, int defaultVal) {
      return this.prefs.getInt(key, defaultVal);
   }

   @Override
   public long getLong(String key, long defaultVal) {
      return this.prefs.getLong(key, defaultVal);
   }

   @Override
   public void put(String key, Object value) {
      this.prefs.put(key, value);
   }

   public ProjectParseState(AppInstance appInstance) {
      // The preference file name is passed together with the app instance to AppUtils; changing it
      // would read a different file and lose the stored flag.
      this.prefs = new PreferenceStore(AppUtils.INSTANCE.getSharedPreferences("ProjetInfoParser", appInstance));
   }
}
