package biz.i20.alridor.instancemenu.prefs;

import android.content.Context;

import app.prefs.PreferenceStore;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

/**
 * What the SaaS menu shows before any instance is open, kept app-wide (not per instance): the
 * JSON of the project's "about" static entity.
 */
public final class InfoMenuPrefs extends PreferenceStore {
    private static final String ABOUT_STATIC_JSON = "aboutStaticJson";

    public InfoMenuPrefs() {
        super(ZalveroViewsKt.getAppContext().getSharedPreferences("InfoMenuPrefs", Context.MODE_PRIVATE));
    }

    /** Null until a project config with an about entity was stored. */
    public String getAboutStaticJson() {
        return getString(ABOUT_STATIC_JSON);
    }

    public void setAboutStaticJson(String json) {
        putString(ABOUT_STATIC_JSON, json);
    }
}
