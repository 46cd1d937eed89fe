/*
 * Preference store tied to one app instance, built from the shared preferences requested with the
 * name "SoftUpdateManager" and that instance. isUpdateAvailable does not read these preferences;
 * it returns the background-update setting that SettingsManager holds for the same instance.
 */
package biz.i20.alridor.update2;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SoftUpdateManager extends PreferenceStore {
    public static final SoftUpdateManager.Companion Companion = new SoftUpdateManager.Companion((DefaultConstructorMarker) null);
    private final AppInstance zalveroInstance;

    public final boolean isUpdateAvailable() {
        // The setting is looked up on every call rather than kept in a field.
        return SettingsManager.Companion.getFor(this.zalveroInstance).isEnableLogicForBackgroundUpdate();
    }

    public SoftUpdateManager(AppInstance zalveroInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("SoftUpdateManager", zalveroInstance));
        this.zalveroInstance = zalveroInstance;
    }

    public static final class Companion extends ZalveroInstanceCache<SoftUpdateManager> {
        private Companion() {
            // ManagerConstructor is the function that builds a SoftUpdateManager for a given
            // instance.
            super(ManagerConstructor.INSTANCE);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
