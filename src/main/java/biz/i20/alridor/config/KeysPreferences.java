/*
 * Keeps the API key, default server URL and SaaS flag in a private preference store named "keys",
 * filled from the keys.json file read through AppUtils. loadKeys must run before the getters
 * return real values; until then they return an empty string or false.
 */
package biz.i20.alridor.config;

import android.content.Context;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.util.AppUtils;

import app.prefs.PreferenceStore;

public final class KeysPreferences extends PreferenceStore {
    /**
     * The single instance is built when the class initializes, so appContext() must already be
     * usable at that point.
     */
    public static final KeysPreferences INSTANCE = new KeysPreferences();

    private KeysPreferences() {
        super(ZalveroViewsKt.appContext().getSharedPreferences("keys", Context.MODE_PRIVATE));
    }

    public final String getZalveroApiKey() {
        return getStringOrDefault("zalvero_api_key", "");
    }

    public final String getDefaultServerUrl() {
        return getStringOrDefault("DEFAULT_SERVER_URL", "");
    }

    public final void loadKeys() {
        ZalveroConfig config =
                AppUtils.INSTANCE.loadJsonFile(
                        ZalveroViewsKt.appContext(),
                        "keys.json",
                        ZalveroConfig.class
                );
        // When the load returns null, startup cannot go on: it throws with a message naming the
        // flavor's assets path where keys.json is expected.
        if (config == null) {
            throw new RuntimeException(
                    "Error parsing keys configuration. "
                            + "Please, specify '" + ZalveroViewsKt.getApp().getConfig().getFlavorName()
                            + "/assets/keys.json' file.");
        }
        put("zalvero_api_key", config.getZalveroApiKey());
        put("DEFAULT_SERVER_URL", config.getServerUrl());
        put("PREF_IS_SAAS", config.isSaas());
    }

    public final boolean isSaas() {
        return getBool("PREF_IS_SAAS", false);
    }
}
