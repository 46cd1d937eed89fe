/*
 * Remembers whether the full-screen banner was shown during the current app launch by comparing a
 * stored launch number with the instance's LaunchCounterPref. markShownThisLaunch stores the
 * current counter value, and isShownThisLaunch stays true until the counter moves on. Instances
 * come through the Companion, built on ZalveroInstanceCache with FullScreenBannerPrefsFactory as
 * its constructor.
 */
package biz.i20.alridor.banner;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.LaunchCounterPref;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullScreenBannerPrefs extends app.prefs.PreferenceStore {
    private final LaunchCounterPref settings;
    public static final FullScreenBannerPrefs.FullScreenBannerPrefsCompanion Companion = new FullScreenBannerPrefs.FullScreenBannerPrefsCompanion((DefaultConstructorMarker)null);

    // The banner counts as shown when it was last shown during the current launch
    public final boolean isShownThisLaunch() {
        // Example: with the counter at 4, a stored 4 gives true; once the counter reaches 5 it
        // gives false until markShownThisLaunch runs again. With nothing stored, the default 0 is
        // compared.
        return this.settings.getValue() == app.prefs.PreferenceAccessor.PreferenceAccessorDefaults.getInt(this, "LAST_SHOW_LAUNCH", 0, 2, null);
    }

    public final void markShownThisLaunch() {
        this.putInt("LAST_SHOW_LAUNCH", this.settings.getValue());
    }


    public FullScreenBannerPrefs(DefaultSaasInstance zalveroInstance) {
        // Each ZalveroInstance gets its own preferences file under this name.
        super(AppUtils.INSTANCE.getSharedPreferences("FullScreenBannerPrefs", zalveroInstance));
        Intrinsics.checkNotNullParameter(zalveroInstance, "zalveroInstance");
        this.settings = LaunchCounterPref.Companion.getFor(zalveroInstance);
    }

    public static final class FullScreenBannerPrefsCompanion extends ZalveroInstanceCache<FullScreenBannerPrefs> {


        private FullScreenBannerPrefsCompanion() {
            super(FullScreenBannerPrefsFactory.INSTANCE);
        }

        public FullScreenBannerPrefsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
