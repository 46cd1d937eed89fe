/*
 * Preference store for one boolean flag under "PREF_SHOWN", kept in shared preferences named
 * "AddresseeWarningShownPref" for a given instance. The flag defaults to false. Companion is a
 * ZalveroInstanceCache whose factory builds a store for an instance, and AddresseeWarning takes
 * the current one through getCurrent.
 */
package biz.i20.alridor.push.option.warning;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Remembers, per Zalvero instance, whether the addressee warning has been turned off for good.
 */
public final class AddresseeWarningPref extends PreferenceStore {
    public static final PrefCompanion Companion = new PrefCompanion(null);

    public final boolean isShown() {
        // Kotlin default-argument call: mask 2 with a null marker
        return PreferenceAccessor.PreferenceAccessorDefaults.getBool(this, "PREF_SHOWN", false, 2, null);
    }

    public final void setShown(boolean value) {
        this.put("PREF_SHOWN", value);
    }

    public AddresseeWarningPref(DefaultSaasInstance zalveroInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("AddresseeWarningShownPref", zalveroInstance));
    }

    /**
     * The cache is given a factory that builds a store for any requested instance.
     */
    public static final class PrefCompanion extends ZalveroInstanceCache<AddresseeWarningPref> {
        private PrefCompanion() {
            super((instance) -> new AddresseeWarningPref(instance));
        }

        /**
         * The marker argument is ignored; this constructor only calls the private one.
         */
        public PrefCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
